/*
 * Deferred task whose kind selects the action: 0 refreshes an AccountRowView's sync status through
 * its lambda_7 helper, and any other value treats the target as a WaterTrackerGoalFragment.
 */
package app.me;

import app.brivalix.DrinkFinishedFragment;
import app.brivalix.WaterTrackerGoalFragment;

public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AccountRowView.setSyncStatusIconAndText$lambda_7((AccountRowView) this.target);
                return;

            // The cast assumes the target matches the kind; a wrong pairing throws
            // ClassCastException.
            default:
                WaterTrackerGoalFragment fragment = (WaterTrackerGoalFragment) this.target;
                // A paused fragment skips the transition, so no DrinkFinishedFragment is started.
                if (!fragment.isPaused()) {
                    DrinkFinishedFragment finishedFragment = new DrinkFinishedFragment();
                    fragment.start(finishedFragment);
                }
        }
    }
}
