/*
 * End-of-animation step of the splash sequence: it stops the activity's current progress animator
 * and launches SplashFinishCoroutine in the activity's lifecycle scope, and that coroutine calls
 * loadAdsAndNavigate.
 */
package app.workout.callbacks;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

import app.tts.AppUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAnimatorEndAction extends Lambda
        implements Function1 {
    public final SplashActivity activity;

    public SplashAnimatorEndAction(SplashActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object animator) {
        Intrinsics.checkNotNullParameter((Animator) animator, "it");
        // Listeners are removed before cancel because cancelling an Android animator notifies its
        // listeners of the end, which would run this callback again.
        ObjectAnimator progressAnimator = activity.progressAnimator;
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
        }

        progressAnimator = activity.progressAnimator;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SplashFinishCoroutine(this.activity, null));
        return Unit.INSTANCE;
    }


}
