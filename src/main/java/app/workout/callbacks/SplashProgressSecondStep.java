/*
 * Last progress step of the splash chain. After SplashProgressFirstStep's 60-to-90 animation ends,
 * it stops that animator and starts one from 90 to 100 on the same bar, with
 * SplashFirstAnimatorEnd as its end action and SplashProgressUpdater for frames.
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

public final class SplashProgressSecondStep extends Lambda
        implements Function1 {
    public final SplashActivity activity;

    public SplashProgressSecondStep(SplashActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object param) {
        Intrinsics.checkNotNullParameter((Animator) param, "it");
        // Listeners are dropped before cancel, so cancelling the finished animator cannot fire
        // this step a second time.
        ObjectAnimator progressAnimator = activity.progressAnimator;
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
        }

        progressAnimator = activity.progressAnimator;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        // last stretch of the splash progress bar: 90 -> 100
        progressAnimator = ObjectAnimator.ofInt((ContentLoadingProgressBar) activity.findCachedViewById(R.id.cl_pb_splash), "pb", new int[]{90, 100});
        SplashActivity activity = this.activity;
        progressAnimator.setDuration(activity.progressDurationMillis);
        progressAnimator.setRepeatCount(0);

        progressAnimator.addListener(new AnimatorEndListener(new SplashFirstAnimatorEnd(activity)));
        progressAnimator.addUpdateListener(new SplashProgressUpdater(activity));
        progressAnimator.start();
        // Saved on the activity so SplashFirstAnimatorEnd can clear and cancel it when the bar
        // reaches 100.
        this.activity.progressAnimator = progressAnimator;

        return Unit.INSTANCE;
    }
}
