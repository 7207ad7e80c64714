/*
 * Drives the body-data report screen: BMI, current, heaviest and lightest weight, a weight chart
 * or a first-record prompt, a calorie chart and a fit-permission tip card. Each time the fragment
 * becomes visible, onSupportVisible updates the tip card and then calls updateBmiStats and
 * updateWeightSection, which read their values from BodyInfo and WeightSyncUtils. The height,
 * weight-goal and weight-record dialogs write their results into BodyInfo, run those update
 * methods again and call syncFitData. syncFitData asks for fit permission first when it is needed
 * and otherwise syncs at once. AppConfig.isWeightGoalSet decides which of the two weight layouts
 * is shown and which dialog the BMI button opens.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.arm.workout.ui.fragment.reports.DataStepCallback;
import app.arm.workout.ui.fragment.reports.WeightGoalSetListener;
import app.arm.workout.utils.StepPrefs;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.CalorieChartLayout;

import common.core.base.date.DateUtils;
import common.core.base.health.BodyInfo;
import common.core.base.health.WeightSyncUtils;
import common.core.base.utils.ToastUtils;
import common.core.base.utils.fit.FitPermissionManager;
import common.core.base.utils.fit.FitTipClickListener;
import common.core.daily.config.AppConfig;
import common.fit.permission.tip.FitTipUtils;
import common.widget.lib.picker.HeightSetListener;
import common.widget.lib.picker.WeightGoalListener;
import common.widget.lib.picker.WeightRecordListener;

import com.zaldadex.daily.view.weightchart.WeightChartLayout;
import com.zaldadex.workout.base.WorkoutSupportFragment;
import com.zaldadex.workout.health.UserWeightInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.cytevex.widget.bmi.BMIView;
import com.cytevex.widget.picker.HeightSetDialog;
import com.cytevex.widget.picker.WeightGoalDialog;
import com.cytevex.widget.picker.WeightRecordDialog;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DataFragment extends WorkoutSupportFragment {
    public static final int DEFAULT_STATE;

    /**
     * Owned by this fragment: onEvent releases the previous instance before replacing it, and
     * onDestroy releases the last one.
     */
    public StepPrefs stepPrefs;

    /**
     * Maps a view id to its View; it is created on first lookup and emptied in onDestroyView.
     */
    public HashMap viewCache;

    static {
        DEFAULT_STATE = 0;
    }

    // syncs weight, height or both, asking for the fit permission first when it is needed
    public final void syncFitData(Activity activity, boolean syncWeight, boolean syncBoth) {
        FitPermissionManager fitPermissionManager = FitPermissionManager.INSTANCE;
        // When permission has to be requested, the sync is deferred to a RefreshAction carrying
        // the same flags, and nothing is synced here.
        if (fitPermissionManager.shouldRequestPermission(activity, true)) {
            fitPermissionManager.requestPermission(activity, _$_findCachedViewById(R.id.tip_record),
                    new RefreshAction(syncBoth, activity, syncWeight));
            return;
        }
        // syncBoth wins over syncWeight, and with both false only the height is synced. For
        // example, (activity, true, false) syncs weight alone, while the height dialog's
        // (activity, false, false) syncs height alone.
        if (syncBoth) {
            WeightSyncUtils weightSync = WeightSyncUtils.INSTANCE;
            weightSync.syncWeight(activity);
            weightSync.syncHeight(activity);
        } else if (syncWeight) {
            WeightSyncUtils.INSTANCE.syncWeight(activity);
        } else {
            WeightSyncUtils.INSTANCE.syncHeight(activity);
        }
    }

    public final double getDefaultWeight() {
        double weight = BodyInfo.getWeight();
        // Only a stored weight of exactly 0.0 is replaced. The default base is 55.0 when getGender
        // returns 2 and 75.0 otherwise, and either is passed through
        // ToastUtils.convertDefaultWeight with 1.
        if (weight == 0.0d) {
            if (BodyInfo.getGender() == 2) {
                return ToastUtils.convertDefaultWeight(55.0d, 1);
            }
            return ToastUtils.convertDefaultWeight(75.0d, 1);
        }
        return weight;
    }

    public final void showHeightDialog(boolean syncBoth) {
        // The unit is read before the dialog opens, so the listener can tell whether the user
        // changed it.
        int heightUnit = BodyInfo.getHeightUnit();
        double height = BodyInfo.getHeight();
        // A stored height of 0.0 falls back to 175.0, converted through
        // ToastUtils.convertDefaultHeight with 0.
        double initialHeight = height == 0.0d ? ToastUtils.convertDefaultHeight(175.0d, 0) : height;
        HeightSetDialog dialog = new HeightSetDialog(requireHostActivity(), initialHeight, heightUnit, 0, null, 24);
        dialog.listener = new HeightSetListener() {
            @Override
            public void onHeightSet(double newHeight, int newHeightUnit) {
                // The height is stored before updateBmiStats runs, because that method reads it
                // back from BodyInfo.
                BodyInfo.setHeight((float) newHeight);
                BodyInfo.setHeightUnit(newHeightUnit);
                DataFragment fragment = DataFragment.this;
                fragment.updateBmiStats();
                // The weight chart is reloaded only when the height unit changed.
                if (heightUnit != newHeightUnit) {
                    ((WeightChartLayout) DataFragment.this._$_findCachedViewById(R.id.weightChartLayout))
                            .setChartData(0L);
                }
                DataFragment fragment1 = DataFragment.this;
                // With syncWeight false, this syncs height alone, or weight and height when
                // syncBoth is true.
                fragment1.syncFitData(fragment1.requireHostActivity(), false, syncBoth);
            }

            @Override
            public void onCancel() {
            }
        };
        dialog.show();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        view = view2.findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_data;
    }

    @Override
    public void initData() {
        this.stepPrefs = new StepPrefs(requireHostActivity());
    }

    @Override
    public void initView() {
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvTitleUnit);
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitleUnit");
        StringBuilder sb = new StringBuilder();
        // Builds the unit label as the calories string wrapped in parentheses.
        sb.append("(");
        sb.append(getString(R.string.calories));
        sb.append(")");
        textView.setText(sb.toString());
        ((TextView) _$_findCachedViewById(R.id.btnCalBmi)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DataFragment fragment = DataFragment.this;
                // Until a weight goal exists, the BMI button opens the goal dialog, which
                // WeightGoalSetListener handles. After that it opens the height dialog with
                // height-only sync.
                if (!AppConfig.INSTANCE.isWeightGoalSet()) {
                    WeightGoalDialog dialog = new WeightGoalDialog(fragment.requireHostActivity(), fragment.getDefaultWeight(),
                            BodyInfo.getWeightUnit(), null, 8);
                    dialog.listener = new WeightGoalSetListener(fragment);
                    dialog.show();
                } else {
                    fragment.showHeightDialog(false);
                }
            }
        });
        // The callback is attached only when stepPrefs already exists, as it does once initData
        // has run.
        StepPrefs stepPrefs = this.stepPrefs;
        if (stepPrefs != null) {
            stepPrefs.callback = new DataStepCallback(this);
        }
    }

    @Override
    public String[] listEvents() {
        // onEvent acts on exactly these two names.
        return new String[]{"daily_open_step", "daily_history_refresh"};
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StepPrefs stepPrefs = this.stepPrefs;
        if (stepPrefs != null) {
            stepPrefs.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onEvent(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(str, "event");
        Intrinsics.checkNotNullParameter(objArr, "args");
        StepPrefs stepPrefs;
        if (Intrinsics.areEqual(str, "daily_history_refresh")) {
            // A history refresh reloads only the calorie chart here; the lookup can return null
            // while the fragment has no view.
            CalorieChartLayout calorieChartLayout = (CalorieChartLayout) _$_findCachedViewById(R.id.calorieChartLayout);
            if (calorieChartLayout != null) {
                calorieChartLayout.refreshChart();
            }
        } else if (Intrinsics.areEqual(str, "daily_open_step")) {
            // Releases the old StepPrefs before creating a new one, and wires DataStepCallback to
            // the replacement.
            stepPrefs = this.stepPrefs;
            if (stepPrefs != null) {
                stepPrefs.release();
            }
            this.stepPrefs = new StepPrefs(requireHostActivity());
            this.stepPrefs.callback = new DataStepCallback(this);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Activity requireHostActivity = requireHostActivity();
        View _$_findCachedViewById = _$_findCachedViewById(R.id.tip_record);
        Intrinsics.checkNotNullExpressionValue(_$_findCachedViewById, "tip_record");
        Intrinsics.checkNotNullParameter(requireHostActivity, "activity");
        Intrinsics.checkNotNullParameter(_$_findCachedViewById, "fitPermissionTipCard");
        // The tip card is shown (0, VISIBLE) when FitTipUtils.shouldShowTip is true and hidden (8,
        // GONE) otherwise. Its click listener is set again on every visit.
        int i = 8;
        if (FitTipUtils.shouldShowTip(requireHostActivity)) {
            i = 0;
        }
        _$_findCachedViewById.setVisibility(i);
        _$_findCachedViewById.setOnClickListener(new FitTipClickListener(requireHostActivity, _$_findCachedViewById));
        // The BMI and weight views are rebuilt on every visit, so changes made in BodyInfo since
        // the last visit appear.
        updateBmiStats();
        updateWeightSection();
    }

    public final void updateWeightSection() {
        WeightChartLayout weightChartLayout = (WeightChartLayout) _$_findCachedViewById(R.id.weightChartLayout);
        LineChart lineChart = (LineChart) weightChartLayout.findCachedViewById(R.id.mWeightChart);
        // The chart data is reloaded first, whenever the inner LineChart is present, in both of
        // the layouts below.
        if (lineChart != null) {
            weightChartLayout.setChartData(0L);
        }
        // With a goal set, the record prompt is hidden and the chart, its title and the edit
        // button are shown. Otherwise the reverse holds, and btnRecord opens the goal dialog
        // instead.
        if (AppConfig.INSTANCE.isWeightGoalSet()) {
            ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.cl_record);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "cl_record");
            constraintLayout.setVisibility(8);
            WeightChartLayout weightChartLayout2 = (WeightChartLayout) _$_findCachedViewById(R.id.weightChartLayout);
            Intrinsics.checkNotNullExpressionValue(weightChartLayout2, "weightChartLayout");
            weightChartLayout2.setVisibility(0);
            ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.ly_top_title);
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "ly_top_title");
            constraintLayout2.setVisibility(0);
            constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.ly_edit_weight);
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "ly_edit_weight");
            constraintLayout2.setVisibility(0);
            ((ConstraintLayout) _$_findCachedViewById(R.id.ly_edit_weight)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DataFragment fragment = DataFragment.this;
                    Activity activity = fragment.requireHostActivity();
                    double weight = BodyInfo.getWeight();
                    int weightUnit = BodyInfo.getWeightUnit();
                    // The record dialog starts from the stored weight and unit, not from
                    // getDefaultWeight.
                    WeightRecordDialog dialog = new WeightRecordDialog(activity, weight, weightUnit, null, null, 24);
                    dialog.listener = new WeightRecordListener() {
                        @Override
                        public void onRecord(double recordedWeight, int unit, long time) {
                            BodyInfo.recordWeight(recordedWeight, time);
                            BodyInfo.setWeightUnit(unit);
                            // only a weight recorded for today is synced
                            if (DateUtils.getDayStartTime(time) == DateUtils.getDayStartTime(System.currentTimeMillis())) {
                                DataFragment fragment = DataFragment.this;
                                fragment.syncFitData(fragment.requireHostActivity(), true, false);
                            }
                            // Stats and the whole section are rebuilt after every record, and
                            // updateWeightSection also binds this click listener again.
                            DataFragment fragment = DataFragment.this;
                            fragment.updateBmiStats();
                            DataFragment.this.updateWeightSection();
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                    dialog.show();
                }
            });
            return;
        }
        ConstraintLayout constraintLayout3 = (ConstraintLayout) _$_findCachedViewById(R.id.cl_record);
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "cl_record");
        constraintLayout3.setVisibility(0);
        WeightChartLayout weightChartLayout3 = (WeightChartLayout) _$_findCachedViewById(R.id.weightChartLayout);
        Intrinsics.checkNotNullExpressionValue(weightChartLayout3, "weightChartLayout");
        weightChartLayout3.setVisibility(8);
        ConstraintLayout constraintLayout4 = (ConstraintLayout) _$_findCachedViewById(R.id.ly_top_title);
        Intrinsics.checkNotNullExpressionValue(constraintLayout4, "ly_top_title");
        constraintLayout4.setVisibility(8);
        constraintLayout4 = (ConstraintLayout) _$_findCachedViewById(R.id.ly_edit_weight);
        Intrinsics.checkNotNullExpressionValue(constraintLayout4, "ly_edit_weight");
        constraintLayout4.setVisibility(8);
        ((TextView) _$_findCachedViewById(R.id.btnRecord)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DataFragment fragment = DataFragment.this;
                Activity activity = fragment.requireHostActivity();
                // The first record starts from getDefaultWeight, so a missing weight shows the
                // gender-based default.
                double defaultWeight = DataFragment.this.getDefaultWeight();
                int weightUnit = BodyInfo.getWeightUnit();
                WeightGoalDialog dialog = new WeightGoalDialog(activity, defaultWeight, weightUnit, null, 8);
                dialog.listener = new WeightGoalListener() {
                    @Override
                    public void onGoalSet(double weight, double goalWeight, int unit) {
                        // The first weight is recorded with time 0L and flag 2, alongside the
                        // current and goal weights and the unit.
                        BodyInfo.recordWeightDefault(weight, 0L, 2);
                        BodyInfo.setCurrentWeight((float) weight);
                        BodyInfo.setGoalWeight((float) goalWeight);
                        BodyInfo.setWeightUnit(unit);
                        // The goal flag is set before updateWeightSection runs, so that call
                        // switches to the chart layout and the prompt is not shown again.
                        AppConfig.INSTANCE.setWeightGoalSet(true);
                        DataFragment fragment = DataFragment.this;
                        fragment.syncFitData(fragment.requireHostActivity(), true, false);
                        DataFragment.this.updateBmiStats();
                        DataFragment.this.updateWeightSection();
                    }

                    @Override
                    public void onCancel() {
                    }
                };
                dialog.show();
            }
        });
    }

    public final void updateBmiStats() {
        double height = BodyInfo.getHeight();
        double zero = 0;
        // BMI is set only when height is positive; otherwise the BMI view keeps what it already
        // showed.
        if (height > zero) {
            BMIView bmiView = (BMIView) _$_findCachedViewById(R.id.bmiView);
            double weightKg = ToastUtils.toKg(BodyInfo.getWeight());
            // Weight converted to kilograms is divided by the square of height/100. For 70 kg and
            // a height of 175 the result is 70 / (1.75 × 1.75) ≈ 22.86.
            double heightMeters = height / 100.0;
            bmiView.setBMIValue((float) (weightKg / (heightMeters * heightMeters)));
        }
        TextView currentValue = (TextView) _$_findCachedViewById(R.id.current_value);
        Intrinsics.checkNotNullExpressionValue(currentValue, "current_value");
        currentValue.setText(BodyInfo.getWeightText(false));
        List<UserWeightInfo> list = WeightSyncUtils.INSTANCE.getWeightRecords();
        double heaviest = 0.0d;
        double lightest = Double.MAX_VALUE;
        // Heaviest and lightest come from every record, converted to the current weight unit,
        // skipping any value that is not positive. Records of 80, 0 and 78.5 give 80 and 78.5.
        if (!list.isEmpty()) {
            int size = list.size();
            for (int index = 0; index < size; index++) {
                double weight = ToastUtils.convertWeight(list.get(index).getWeight(), BodyInfo.getWeightUnit());
                if (weight > zero) {
                    if (weight > heaviest) {
                        heaviest = weight;
                    }
                    if (weight < lightest) {
                        lightest = weight;
                    }
                }
            }
        }
        TextView heaviestValue = (TextView) _$_findCachedViewById(R.id.heaviest_value);
        Intrinsics.checkNotNullExpressionValue(heaviestValue, "heaviest_value");
        heaviestValue.setText(ToastUtils.formatNumber(heaviest, false, 1));
        // When no record is positive, heaviest stays 0.0 and lightest still holds
        // Double.MAX_VALUE, so lightest is reset and both fields show 0.
        if (heaviest == 0.0d) {
            lightest = 0.0d;
        }
        TextView lightestValue = (TextView) _$_findCachedViewById(R.id.lightest_value);
        Intrinsics.checkNotNullExpressionValue(lightestValue, "lightest_value");
        lightestValue.setText(ToastUtils.formatNumber(lightest, false, 1));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
