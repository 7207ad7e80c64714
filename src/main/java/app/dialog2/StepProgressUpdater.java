/*
 * Shows the current step count on a daily step view and sets its round progress bar to that count
 * as a percentage of the goal.
 */
package app.dialog2;

import android.widget.FrameLayout;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.DailyStepView;

import com.cytevex.widget.RoundProgressBar;

import com.zaldadex.pedometer.utils.StepUtils;

import kotlin.jvm.internal.Intrinsics;

public final class StepProgressUpdater implements Runnable {
    public final DailyStepView view;
    public final int goal;

    @Override
    public final void run() {
        FrameLayout dailyStepView = this.view;
        int goal = this.goal;

        Intrinsics.checkNotNullParameter(dailyStepView, "this$0");
        try {
            // The step count is read when the runnable runs, not when it is created.
            int steps = StepUtils.STEPS;
            ((TextView) dailyStepView.getRootView().findViewById(R.id.tv_current_step)).setText(String.valueOf(steps));
            // A zero goal skips the bar to avoid dividing by zero, while the count text still
            // updates.
            if (goal != 0) {
                ((RoundProgressBar) dailyStepView.getRootView().findViewById(R.id.step_progress)).setProgress((steps * 100) / goal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StepProgressUpdater(DailyStepView dailyStepView, int goal) {
        this.view = dailyStepView;
        this.goal = goal;
    }
}
