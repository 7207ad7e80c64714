package app.me;

import app.brivalix.DrinkFinishedFragment;
import app.brivalix.WaterTrackerGoalFragment;
import uj.h_2;

public final class DelayedTask implements Runnable {

    public final int kind;
    public final Object target;

    public DelayedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // A kind of 0 means target is an AccountRowView; any other kind treats it as a
        // WaterTrackerGoalFragment, and a mismatch throws on the cast.
        switch (this.kind) {
            case 0:
                AccountRowView.setSyncStatusIconAndText$lambda_7((AccountRowView) this.target);
                return;

            default:
                WaterTrackerGoalFragment fragment = (WaterTrackerGoalFragment) this.target;
                int flags = WaterTrackerGoalFragment.Companion.flags;
                // A paused fragment skips showing the finished screen.
                if (!fragment.isPaused) {
                    DrinkFinishedFragment finishedFragment = new DrinkFinishedFragment();
                    h_2 delegate = fragment.t0;
                    delegate.l.b(delegate.p.M, delegate.o, finishedFragment, 0, 0, 11);
                }
        }
    }
}
