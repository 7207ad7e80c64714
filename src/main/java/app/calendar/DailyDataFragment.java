/*
 * Drives the daily data screen, which shows a calorie chart, a weight chart, BMI and heaviest and
 * lightest weights. initTracker creates a step receiver, and initView attaches a
 * CalorieStepListener to it if that receiver already exists. initData sets up the fit tip and then
 * refreshes the stats and record views. The "daily_open_step" event swaps in a fresh receiver and
 * "daily_history_refresh" reloads the calorie chart. Editing the height stores the new value,
 * refreshes the stats and then syncs through showRecordTip, which may first request fit permission
 * and defer the sync to FitSyncCallback.
 */
package app.calendar;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.CalorieChartLayout;

import app.base.BaseFragment;
import app.core.StepBroadcastReceiver;
import app.dialog3.WeightChangeListener;
import app.fit.FitPermissionClickListener;
import app.fit.GoogleFitHelper;
import app.ui.picker.WeightGoalBackClickListener;
import app.ui.picker.WeightGoalStepClickListener;
import app.ui.picker.WeightRecordClickListener;

import bj.a_2;

import kotlin.jvm.internal.Lambda;

import com.zaldadex.daily.data.DailySp;
import com.zaldadex.daily.view.weightchart.WeightChartLayout;
import com.zaldadex.workout.health.UserWeightInfo;
import com.github.mikephil.charting.charts.LineChart;
import com.cytevex.widget.bmi.BMIView;
import com.cytevex.widget.picker.HeightSetDialog;

import fit.DeviceUtils;

import health.HealthDataManager;
import health.HealthPrefs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import text.TextSymbols;

import permission.guide.UnitConverter;

import kotlin.jvm.internal.Intrinsics;

public final class DailyDataFragment extends BaseFragment {
    public static final int INITIAL_STATE = 0;
    /**
     * Maps a view id to the view found in the current hierarchy; onDestroyView clears it so views
     * from a destroyed hierarchy are not returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Null until initTracker runs, replaced on "daily_open_step", and unregistered in onDestroy.
     */
    public StepBroadcastReceiver stepTracker;

    /** Runs the health data sync once the fit permission request is done. */
    public static final class FitSyncCallback extends Lambda implements a_2 {
        /**
         * Checked before syncWeightOnly: when true, both weight and height sync and the other flag
         * has no effect.
         */
        public final boolean syncBoth;
        public final FragmentActivity activity;
        public final boolean syncWeightOnly;

        public FitSyncCallback(boolean syncBoth, FragmentActivity activity, boolean syncWeightOnly) {
            // Arity 0, matching c(), which takes no arguments.
            super(0);
            this.syncBoth = syncBoth;
            this.activity = activity;
            this.syncWeightOnly = syncWeightOnly;
        }

        @Override
        public Object c() {
            if (syncBoth) {
                HealthDataManager.INSTANCE.syncWeight(activity);
                HealthDataManager.INSTANCE.syncHeight(activity);
            } else if (syncWeightOnly) {
                HealthDataManager.INSTANCE.syncWeight(activity);
            } else {
                HealthDataManager.INSTANCE.syncHeight(activity);
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override
    public void initTracker() {
        this.stepTracker = new StepBroadcastReceiver(getMActivity());
    }

    @Override
    public void initView() {
        ((TextView) findViewCached(R.id.tvTitleUnit)).setText(TextSymbols.builderOf('(').append(getString(R.string.calories)).append(')').toString());
        ((TextView) findViewCached(R.id.btnCalBmi)).setOnClickListener(new WeightGoalStepClickListener(this, 1));
        StepBroadcastReceiver stepBroadcastReceiver = this.stepTracker;
        // If initTracker has not run, no listener is set and the calorie chart won't follow step
        // updates.
        if (stepBroadcastReceiver != null) {
            stepBroadcastReceiver.listener = new CalorieStepListener(this);
        }
    }

    /** Returns the view with the given id, caching it after the first lookup. */
    public View findViewCached(int i) {
        View view = this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            // With no view hierarchy yet, or after it is gone, null is returned and nothing is
            // cached, so a later call looks the view up again.
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i);
            if (findViewById == null) {
                return null;
            }
            // Only views that were found are cached; a missing id is looked up again on every
            // call.
            this.viewCache.put(i, findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Updates the weight chart and then chooses between the record prompt and the chart views.
     */
    public final void refreshRecordViews() {
        WeightChartLayout weightChartLayout = (WeightChartLayout) findViewCached(R.id.weightChartLayout);
        // The chart data is set only when the inner LineChart view is found.
        if ((LineChart) weightChartLayout.findViewCached(R.id.mWeightChart) != null) {
            weightChartLayout.setChartData(0L);
        }
        // When hasUnlockWeight is false, the record prompt is shown and the chart, title and edit
        // row are hidden. When it is true, the reverse applies.
        if (!DailySp.instance.getHasUnlockWeight2()) {
            ((ConstraintLayout) findViewCached(R.id.cl_record)).setVisibility(0);
            ((WeightChartLayout) findViewCached(R.id.weightChartLayout)).setVisibility(8);
            ((ConstraintLayout) findViewCached(R.id.ly_top_title)).setVisibility(8);
            ((ConstraintLayout) findViewCached(R.id.ly_edit_weight)).setVisibility(8);
            ((TextView) findViewCached(R.id.btnRecord)).setOnClickListener(new WeightRecordClickListener(this, 1));
            // Returning here leaves the edit row without a click listener while weights are
            // locked.
            return;
        }
        ((ConstraintLayout) findViewCached(R.id.cl_record)).setVisibility(8);
        ((WeightChartLayout) findViewCached(R.id.weightChartLayout)).setVisibility(0);
        ((ConstraintLayout) findViewCached(R.id.ly_top_title)).setVisibility(0);
        ((ConstraintLayout) findViewCached(R.id.ly_edit_weight)).setVisibility(0);
        ((ConstraintLayout) findViewCached(R.id.ly_edit_weight)).setOnClickListener(new WeightGoalBackClickListener(this, 1));
    }

    /**
     * Returns the last entered weight, or when none is stored (0.0) a default of 55 for gender 2
     * and 75 otherwise, passed through UnitConverter.toWeightValue with unit 1.
     */
    public final double getWeight2() {
        double lastInputWeightValue2 = HealthPrefs.getLastInputWeightValue2();
        boolean z = false;
        if (lastInputWeightValue2 == 0.0d) {
            z = true;
        }
        if (z) {
            if (HealthPrefs.getGender2() == 2) {
                return UnitConverter.toWeightValue(55.0d, 1);
            }
            return UnitConverter.toWeightValue(75.0d, 1);
        }
        return lastInputWeightValue2;
    }

    /**
     * z is forwarded as the third argument of showRecordTip, so true syncs both weight and height
     * after a change, and false syncs height only.
     */
    public final void showHeightDialog(final boolean z) {
        // The unit is captured before the dialog opens so the listener can tell whether the user
        // switched units.
        final int heightUnit = HealthPrefs.getHeightUnit();
        double lastInputHeightValue2 = HealthPrefs.getLastInputHeightValue2();
        // 0.0 means no height is stored; the default is 175 passed through toHeightValue with unit
        // 0.
        if (lastInputHeightValue2 == 0.0d) {
            lastInputHeightValue2 = UnitConverter.toHeightValue(175.0d, 0);
        }
        HeightSetDialog heightSetDialog = new HeightSetDialog(getMActivity(), lastInputHeightValue2, heightUnit, 0, null, 24);
        heightSetDialog.listener = new WeightChangeListener() {
            @Override
            public void onReset() {
            }

            @Override
            public void onWeightChanged(double d2, int i2) {
                // The dialog may report a change after the fragment is detached; skipping it then
                // avoids requireActivity, which throws when the fragment is not attached.
                if (DailyDataFragment.this.isAdded()) {
                    HealthPrefs.setLastInputHeightValue((float) d2);
                    HealthPrefs.setHeightUnit(i2);
                    DailyDataFragment.this.refreshWeightStats();
                    // The weight chart data is set again only when the unit changed.
                    if (heightUnit != i2) {
                        ((WeightChartLayout) DailyDataFragment.this.findViewCached(R.id.weightChartLayout)).setChartData(0L);
                    }
                    DailyDataFragment dailyDataFragment = DailyDataFragment.this;
                    dailyDataFragment.showRecordTip(dailyDataFragment.requireActivity(), false, z);
                }
            }
        };
        heightSetDialog.show();
    }

    /**
     * Computes BMI as weight in kg divided by the square of the stored height over 100, then shows
     * the current, heaviest and lightest weights in the chosen unit.
     */
    public final void refreshWeightStats() {
        double d2;
        double d3;
        double lastInputHeightValue2 = HealthPrefs.getLastInputHeightValue2();
        // With no stored height the BMI is left unchanged, which avoids a division by zero.
        if (lastInputHeightValue2 > 0.0d) {
            ((BMIView) findViewCached(R.id.bmiView)).setBMIValue((float) (UnitConverter.toKg(HealthPrefs.getLastInputWeightValue2()) / ((lastInputHeightValue2 / 100.0d) * (lastInputHeightValue2 / 100.0d))));
        }
        ((TextView) findViewCached(R.id.current_value)).setText(HealthPrefs.getWeightText(false));
        List<UserWeightInfo> loadWeights = HealthDataManager.INSTANCE.loadWeights();
        // The minimum starts at Double.MAX_VALUE and the maximum at 0 so the first positive weight
        // sets both; weights of 0 or below are skipped. Example: 70, 0, 68 give heaviest 70 and
        // lightest 68.
        d2 = Double.MAX_VALUE;
        d3 = 0.0d;
        if (!loadWeights.isEmpty()) {
            int size = loadWeights.size();
            for (int i = 0; i < size; i++) {
                UserWeightInfo userWeightInfo = loadWeights.get(i);
                double b2 = UnitConverter.convertWeight(userWeightInfo.getWeight(), HealthPrefs.getWeightUnit());
                if (b2 > 0.0d) {
                    if (b2 > d3) {
                        d3 = b2;
                    }
                    if (b2 < d2) {
                        d2 = b2;
                    }
                }
            }
        }
        TextView textView = (TextView) findViewCached(R.id.heaviest_value);
        textView.setText(UnitConverter.formatNumber(d3, false, 1));
        // If no weight is positive, the heaviest stays 0 and the lightest is still MAX_VALUE, so
        // the lightest is reset to show 0.
        if (d3 == 0.0d) {
            d2 = 0.0d;
        }
        TextView textView2 = (TextView) findViewCached(R.id.lightest_value);
        textView2.setText(UnitConverter.formatNumber(d2, false, 1));
    }

    @Override
    public void onEvent(String str, Object... objArr) {
        Intrinsics.checkNotNullParameter(str, "event");
        Intrinsics.checkNotNullParameter(objArr, "args");
        if (isAdded()) {
            if (Intrinsics.areEqual(str, "daily_open_step")) {
                StepBroadcastReceiver stepBroadcastReceiver = this.stepTracker;
                if (stepBroadcastReceiver != null) {
                    // The old receiver is unregistered before it is replaced so it stops
                    // delivering updates.
                    stepBroadcastReceiver.unregister();
                }
                this.stepTracker = new StepBroadcastReceiver(getMActivity());
                StepBroadcastReceiver stepBroadcastReceiver2 = this.stepTracker;
                if (stepBroadcastReceiver2 != null) {
                    stepBroadcastReceiver2.listener = new CalorieStepListener(this);
                }
            } else if (Intrinsics.areEqual(str, "daily_history_refresh")) {
                CalorieChartLayout calorieChartLayout = (CalorieChartLayout) findViewCached(R.id.calorieChartLayout);
                if (calorieChartLayout != null) {
                    calorieChartLayout.reloadIfNeeded(requireActivity());
                }
            }
        }
    }

    /**
     * z means sync the weight only and z2 means sync both, with z2 checked first; when neither is
     * set, only the height syncs.
     */
    public final void showRecordTip(final FragmentActivity fragmentActivity, final boolean z, final boolean z2) {
        GoogleFitHelper googleFitHelper = GoogleFitHelper.INSTANCE;
        if (googleFitHelper.shouldRequestFit(fragmentActivity, true)) {
            // When fit permission must be requested, the sync is deferred to FitSyncCallback,
            // which is built with the same two flags.
            googleFitHelper.requestFitPermission(fragmentActivity, findViewCached(R.id.tip_record), new FitSyncCallback(z2, fragmentActivity, z));
        } else if (z2) {
            HealthDataManager.INSTANCE.syncWeight(fragmentActivity);
            HealthDataManager.INSTANCE.syncHeight(fragmentActivity);
        } else if (z) {
            HealthDataManager.INSTANCE.syncWeight(fragmentActivity);
        } else {
            HealthDataManager.INSTANCE.syncHeight(fragmentActivity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StepBroadcastReceiver stepBroadcastReceiver = this.stepTracker;
        if (stepBroadcastReceiver != null) {
            // The receiver is unregistered here and not in onDestroyView, so it stays active while
            // only the view is torn down.
            stepBroadcastReceiver.unregister();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy; clearing them makes the next lookups
        // use the new one.
        this.viewCache.clear();
    }

    @Override
    public void initData() {
        // Throws a NullPointerException at this point if mActivity is null, before any view setup.
        Objects.requireNonNull(this.mActivity);
        final Activity activity = getMActivity();
        View findViewCached = findViewCached(R.id.tip_record);
        Intrinsics.checkNotNullExpressionValue(findViewCached, "tip_record");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The fit tip is visible (0) only on devices that DeviceUtils.isSupported accepts, and
        // gone (8) otherwise.
        findViewCached.setVisibility(DeviceUtils.isSupported(activity) ? 0 : 8);
        findViewCached.setOnClickListener(new FitPermissionClickListener(activity, findViewCached));
        // The stats are filled in before refreshRecordViews decides which of the views are shown.
        refreshWeightStats();
        refreshRecordViews();
    }

    @Override
    public String[] getEventNames() {
        // These names must match the strings compared in onEvent; any other name gets no handling
        // there.
        return new String[]{"daily_open_step", "daily_history_refresh"};
    }
}
