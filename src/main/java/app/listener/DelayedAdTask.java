/*
 * Runnable that asks the shared native-ad cache singleton to load an ad, passing the exercise
 * screen.
 */
package app.listener;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;

import app.ads.NativeAdCache;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedAdTask implements Runnable {
    public final ExerciseActivity exerciseActivity;

    @Override
    public final void run() {
        ExerciseActivity exerciseActivity = this.exerciseActivity;
        int defaultCode = ExerciseActivity.defaultCode;
        // Throws if the screen is null, before any load is requested.
        Intrinsics.checkNotNullParameter(exerciseActivity, "this$0");
        NativeAdCache.getInstance().load(exerciseActivity);
    }

    public DelayedAdTask(ExerciseActivity exerciseActivity) {
        this.exerciseActivity = exerciseActivity;
    }
}
