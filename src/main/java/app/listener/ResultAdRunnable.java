/*
 * Shows the cached rewarded ad on the result screen and passes an ActivityCallbacks for the same
 * activity, whose onResult chooses between playing the result sound now and flagging it for later.
 */
package app.listener;

import app.ads.RewardedCache;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseResultActivity;

public final class ResultAdRunnable implements Runnable {
    public final ExerciseResultActivity activity;

    public ResultAdRunnable(ExerciseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ExerciseResultActivity activity = this.activity;
        RewardedCache.getInstance().show(activity, new ActivityCallbacks(activity));
    }
}
