/*
 * Applies a step goal chosen in StepGoalDialog for a DailyFragment. It turns step counting on,
 * clears the paused flag, stores the daily goal, logs "daily_open_step" and redraws the fragment,
 * in that order.
 */
package app.dailyreport;

import zalledex.armworkoutformen.armexercises.view.StepGoalDialog;

import analytics.AnalyticsHelper;
import app.core.StepBroadcastReceiver;
import app.settings.AppPreferences;

public final class StepGoalListener implements StepGoalDialog.Listener {

    public final DailyFragment fragment;

    public StepGoalListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGoalSet(int goal) {
        // Any exception is printed and swallowed, and the steps already run stay applied.
        // refreshViews runs only when every earlier step succeeded.
        try {
            StepBroadcastReceiver.setStepCounterEnabled(this.fragment.getContext(), true);
            AppPreferences.instance.setHasStepPaused(false);
            StepBroadcastReceiver.setDailyGoal(this.fragment.getContext(), goal);
            AnalyticsHelper.getInstance().logEvent("daily_open_step");
            this.fragment.refreshViews();
        } catch (Exception goalException) {
            goalException.printStackTrace();
        }
    }
}
