/*
 * Ends the splash progress sequence after the 90-to-100 step: it stops the running animator and
 * launches SplashStartCoroutine in the activity's lifecycle scope, and that coroutine calls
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

public final class SplashFirstAnimatorEnd extends Lambda
        implements Function1 {
    public final SplashActivity activity;

    public SplashFirstAnimatorEnd(SplashActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object animator) {
        Intrinsics.checkNotNullParameter((Animator) animator, "it");
        // Clearing listeners first keeps the cancel call, which reports an end to listeners, from
        // running this callback a second time.
        ObjectAnimator progressAnimator = activity.progressAnimator;
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
        }

        progressAnimator = activity.progressAnimator;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SplashStartCoroutine(this.activity, null));
        return Unit.INSTANCE;
    }

}
