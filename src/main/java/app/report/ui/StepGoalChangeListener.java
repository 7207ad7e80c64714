/*
 * Applies a new daily step goal picked in the step goal dialog. It stores the goal through
 * StepBroadcastReceiver, asks the step detail activity to refresh its history, and then redraws
 * the daily step view if there is one. Failures are printed and ignored.
 */
package app.report.ui;

import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;
import zalledex.armworkoutformen.armexercises.view.DailyStepView;
import zalledex.armworkoutformen.armexercises.view.StepGoalDialog;

import app.core.StepBroadcastReceiver;

public final class StepGoalChangeListener implements StepGoalDialog.OnGoalChangeListener {
    public final StepDetailActivity activity;

    public StepGoalChangeListener(StepDetailActivity stepDetailActivity) {
        this.activity = stepDetailActivity;
    }

    @Override // zalledex.armworkoutformen.armexercises.view.StepGoalDialog.OnGoalChangeListener
    public void onGoalChanged(int goal) {
        try {
            StepBroadcastReceiver.setDailyGoal(this.activity, goal);
            this.activity.onRefreshHistoryEvent();
            DailyStepView dailyStepView = this.activity.stepView;
            // When stepView is null, only the goal and the history are updated.
            if (dailyStepView != null) {
                dailyStepView.updateView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
