/*
 * One link of the splash progress chain. When the previous animation ends, it replaces the
 * activity's animator with one that moves the splash bar value from 60 to 90. Its end triggers
 * SplashProgressSecondStep, and each frame goes to SplashProgressUpdater. The new animator is
 * stored back on the activity so the next step can find and stop it.
 */
package app.workout.callbacks;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import androidx.core.widget.ContentLoadingProgressBar;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

import app.core.AnimatorEndListener;
import callbacks.SplashProgressUpdater;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class SplashProgressFirstStep extends Lambda
        implements Function1 {
    public final SplashActivity activity;

    public SplashProgressFirstStep(SplashActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object animator) {
        Intrinsics.checkNotNullParameter((Animator) animator, "it");
        // The old animator's listeners are removed before it is cancelled, so cancelling does not
        // run this step again.
        ObjectAnimator progressAnimator = activity.progressAnimator;
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
        }

        progressAnimator = activity.progressAnimator;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        // middle stretch of the splash progress bar: 60 -> 90
        progressAnimator = ObjectAnimator.ofInt((ContentLoadingProgressBar) activity.findCachedViewById(R.id.cl_pb_splash), "pb", new int[]{60, 90});
        SplashActivity activity = this.activity;
        // Each step reuses progressDurationMillis, so the 30-point stretch here takes as long as
        // the 10-point stretch that follows.
        progressAnimator.setDuration(activity.progressDurationMillis);
        progressAnimator.setRepeatCount(0);

        progressAnimator.addListener(new AnimatorEndListener(new SplashProgressSecondStep(activity)));
        progressAnimator.addUpdateListener(new SplashProgressUpdater(activity));
        progressAnimator.start();
        // This must be stored: the next step reads activity.progressAnimator to remove listeners
        // and cancel this animator.
        this.activity.progressAnimator = progressAnimator;

        return Unit.INSTANCE;
    }
}
