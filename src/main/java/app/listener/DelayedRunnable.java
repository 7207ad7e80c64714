package app.listener;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutEditActivity;
import zalledex.armworkoutformen.armexercises.view.DrinkWaterAnimView;

import app.dialog2.StepCallback;

/**
 * kind 0 refreshes the workout list. Any other kind forwards one step to the anim view's listener.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MyWorkoutEditActivity activity = (MyWorkoutEditActivity) this.target;
                activity.getAdapter().notifyDataSetChanged();
                return;
            }
            default: {
                DrinkWaterAnimView animView = (DrinkWaterAnimView) this.target;
                StepCallback stepListener = animView.getListener();
                // Nothing happens when no listener is set.
                if (stepListener != null) {
                    stepListener.onStep();
                }
                return;
            }
        }
    }
}
