/*
 * Shows the user's weight screen: a progress indicator from start weight to goal weight, a BMI
 * gauge with the current, heaviest and lightest weights, and controls for entering height.
 * initViews fills these views from HealthPrefs and HealthDataManager. The height dialog writes the
 * new height and unit back to HealthPrefs and then reruns the same refresh methods, so the views
 * stay in step. The height edit link appears only once a positive height is stored, and without
 * one a calculate-BMI button is shown instead.
 */
package com.zaldadex.daily.detail.weight;

import analytics.Analytics;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.base.BaseActivity;

import app.utils.RoundUtils;

import com.zaldadex.daily.view.IndicatorProgressView;
import com.zaldadex.daily.view.weightchart.WeightChartLayout;
import com.zaldadex.workout.health.UserWeightInfo;
import com.cytevex.widget.bmi.BMIView;
import com.cytevex.widget.picker.HeightSetDialog;

import health.HealthDataManager;
import health.HealthPrefs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.locale.LocaleConfig;

import app.listener.DialogClickListener3;
import app.listener.SwitchClickListener;

import app.dialog3.WeightChangeListener;

import app.report.ui.ReportMenuItemListener;

import app.result.ResultClickHandler;

import permission.guide.UnitConverter;

public class WeightRecordActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Views found by id; a missing id is looked up again on every call because null is never
     * cached.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    @Override
    public int getLayoutId() {
        return R.layout.activity_weight_record;
    }

    public View getViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View cached = map.get(i);
        if (cached == null) {
            View found = findViewById(i);
            if (found != null) {
                map.put(i, found);
                return found;
            } else {
                return null;
            }
        }
        return cached;
    }

    @Override
    public void setupToolbar() {
        // The title is uppercased with LocaleConfig.locale rather than the default locale.
        String weight = getString(R.string.weight);
        weight = weight.toUpperCase(LocaleConfig.locale);
        setToolbarTitle(weight);
        initToolbar();
        // Menu inflation and its click listener are each skipped when no toolbar is available.
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.inflateMenu(R.menu.menu_weight_record_activity);
        }

        toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(new ReportMenuItemListener(this, 1));
        }
    }
    @Override
    public void initViews() {
        updateIndicators();
        updateBmiAndStats();
        ((TextView) this.getViewById(R.id.btnRecord)).setOnClickListener(new ResultClickHandler(this, 4));
        updateHeightViews();
    }


    public final void updateHeightViews() {
        float height = HealthPrefs.getLastInputHeightValue2();
        // The else branch uses INVISIBLE rather than GONE, so the edit link keeps its space in the
        // layout while the calculate button is shown.
        if (height > 0.0f) {
            ((TextView) this.getViewById(R.id.tvEditHeight)).setVisibility(View.VISIBLE);
            ((TextView) this.getViewById(R.id.btnCalBmi)).setVisibility(View.GONE);
            ((TextView) this.getViewById(R.id.tvEditHeight)).setOnClickListener(new DialogClickListener3(this, 3));
        } else {
            ((TextView) this.getViewById(R.id.tvEditHeight)).setVisibility(View.INVISIBLE);
            ((TextView) this.getViewById(R.id.btnCalBmi)).setVisibility(View.VISIBLE);
            ((TextView) this.getViewById(R.id.btnCalBmi)).setOnClickListener(new SwitchClickListener(this, 5));
        }

    }


    /**
     * Ignores the value and asks HealthDataManager to sync height; the height dialog calls this
     * after storing a new height.
     */
    public void onWeightChanged(float value) {
        HealthDataManager.INSTANCE.syncHeight(this);
    }

    /**
     * Ignores the value and asks HealthDataManager to sync weight.
     */
    public void onHeightChanged(float value) {
        HealthDataManager.INSTANCE.syncWeight(this);
    }

    public final void showHeightDialog() {
        // Captured before the dialog opens so the callback can tell whether the user switched
        // units.
        final int unit = HealthPrefs.getHeightUnit();
        double height = HealthPrefs.getLastInputHeightValue2();
        boolean isUnset = height == 0.0;
        // An exact zero means no height was entered, so the dialog opens at the value from
        // UnitConverter.getDefaultHeight instead.
        if (isUnset) {
            height = UnitConverter.getDefaultHeight(175.0, 0);
        }

        HeightSetDialog dialog = new HeightSetDialog(this, height, unit, 0, null, 24);
        WeightChangeListener listener = new WeightChangeListener() {
            @Override
            public void onWeightChanged(double value, int newUnit) {
                float newHeight = (float) value;
                HealthPrefs.setLastInputHeightValue(newHeight);
                HealthPrefs.setHeightUnit(newUnit);
                WeightRecordActivity.this.updateHeightViews();
                WeightRecordActivity.this.updateBmiAndStats();
                // Indicators and the chart are rebuilt only when the chosen unit differs from the
                // one read before the dialog opened.
                if (unit != newUnit) {
                    WeightRecordActivity.this.updateIndicators();
                    ((WeightChartLayout) WeightRecordActivity.this.getViewById(R.id.weightChartLayout)).setChartData(0L);
                }

                Analytics.logEvent(WeightRecordActivity.this, "weight_bmi_height", "");
                WeightRecordActivity.this.onWeightChanged(newHeight);
            }

            @Override
            public void onReset() {
            }
        };
        dialog.listener = listener;
        dialog.show();
    }

    public final void updateBmiAndStats() {
        double height = HealthPrefs.getLastInputHeightValue2();
        // Height is divided by 100, so the stored height is treated as centimetres and BMI is
        // kilograms over metres squared; for example 70 kg at 175 gives 70 / (1.75 × 1.75) ≈ 22.9.
        // With no positive height the gauge is left as it was, which avoids a division by zero.
        if (height > 0.0) {
            ((BMIView) this.getViewById(R.id.bmiView)).setBMIValue((float) (UnitConverter.toKg(HealthPrefs.getLastInputWeightValue2()) / ((height / 100.0) * (height / 100.0))));
        }

        ((TextView) this.getViewById(R.id.current_value)).setText(HealthPrefs.getWeightText(false));
        List<UserWeightInfo> weights = HealthDataManager.INSTANCE.loadWeights();
        double cur;
        // If no record is positive, heaviest and lightest are both shown as zero.
        double heaviest = 0.0;
        // Lightest starts at the largest double so that the first positive weight replaces it.
        double lightest = Double.MAX_VALUE;
        if (!weights.isEmpty()) {
            int size = weights.size();

            for (int i = 0; i < size; ++i) {
                // Each record is converted to the current display unit, and records at or below
                // zero are skipped; for example, display values 0, 72.5 and 70.1 give heaviest
                // 72.5 and lightest 70.1.
                cur = UnitConverter.toDisplayWeight(weights.get(i).getWeight(), HealthPrefs.getWeightUnit());
                if (cur > 0.0) {
                    if (cur > heaviest) {
                        heaviest = cur;
                    }

                    if (cur < lightest) {
                        lightest = cur;
                    }
                }
            }
        }

        // Still at the starting value only when no record was positive.
        if (lightest == Double.MAX_VALUE) {
            lightest = 0.0;
        }
        ((TextView) this.getViewById(R.id.heaviest_value)).setText(UnitConverter.formatWeight(heaviest, false, 1));
        ((TextView) this.getViewById(R.id.lightest_value)).setText(UnitConverter.formatWeight(lightest, false, 1));
    }


    public final void updateIndicators() {
        // Goal, start and latest weights are each converted to the current unit and rounded to one
        // decimal place before the indicator shows them.
        int unit = HealthPrefs.getWeightUnit();
        ((IndicatorProgressView) this.getViewById(R.id.indicatorProgressView)).setUnitText(UnitConverter.getWeightUnitLabel(unit));
        ((IndicatorProgressView) this.getViewById(R.id.indicatorProgressView)).setEnd((float) RoundUtils.round(UnitConverter.toDisplayWeightValue(HealthPrefs.getWeightGoal2(), unit), 1));
        ((IndicatorProgressView) this.getViewById(R.id.indicatorProgressView)).setStart((float) RoundUtils.round(UnitConverter.toDisplayWeightValue(HealthPrefs.getWeightStart2(), unit), 1));
        ((IndicatorProgressView) this.getViewById(R.id.indicatorProgressView)).setCurrent((float) RoundUtils.round(UnitConverter.toDisplayWeightValue(HealthPrefs.getLastInputWeightValue2(), unit), 1));
    }

}
