package app.core;

import android.animation.Animator;

import functions.Function1Callback;
import results.UnitResult;
import runtime.Intrinsics;

/**
 * Only onAnimationEnd reaches the callback. A cancelled Animator also calls onAnimationEnd, so the
 * callback runs for cancelled animations too.
 */
public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final Function1Callback<Animator, UnitResult> listener;

    public AnimatorEndListener(Function1Callback<? super Animator, UnitResult> function1Callback) {
        this.listener = (Function1Callback<Animator, UnitResult>) function1Callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        this.listener.invoke(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
