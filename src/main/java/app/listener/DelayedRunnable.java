/*
 * Performs a deferred step chosen by kind. Kind 0 refreshes the workout edit list adapter. Any
 * other kind calls the animation listener of a drink-water view, if one is set.
 */
package app.listener;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutEditActivity;
import zalledex.armworkoutformen.armexercises.view.DrinkWaterAnimView;

import kotlin.jvm.functions.Function0;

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
                Function0<Boolean> stepListener = animView.getAnimListener();
                // A view with no listener set just does nothing. The Boolean the listener returns
                // is ignored.
                if (stepListener != null) {
                    stepListener.invoke();
                }
                return;
            }
        }
    }
}
