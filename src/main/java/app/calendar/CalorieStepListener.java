/*
 * Bridges step broadcasts to the daily data screen: each step update reloads the owning fragment's
 * calorie chart, but only while that fragment is attached and the chart view can be found.
 */
package app.calendar;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.CalorieChartLayout;

import app.core.StepBroadcastReceiver;

public final class CalorieStepListener implements StepBroadcastReceiver.StepListener {
    public final DailyDataFragment fragment;

    public CalorieStepListener(DailyDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStepUpdate(int i2) {
        if (fragment.isAdded()) {
            CalorieChartLayout calorieChartLayout = (CalorieChartLayout) fragment.findViewCached(R.id.calorieChartLayout);
            if (calorieChartLayout != null) {
                calorieChartLayout.reloadIfNeeded(fragment.requireActivity());
            }
        }
    }
}
