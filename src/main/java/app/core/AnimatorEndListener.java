/*
 * Wraps one callback as a full Animator listener: only the end event passes the finished animator
 * to the stored function, while start, cancel and repeat just check their argument for null.
 */
package app.core;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatorEndListener implements Animator.AnimatorListener {
    public final Function1<Animator, Unit> listener;

    public AnimatorEndListener(Function1<? super Animator, Unit> function1Callback) {
        this.listener = (Function1<Animator, Unit>) function1Callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Cancel does not call the function, but a cancelled Animator still reports its end
        // afterwards, so the callback runs after a cancel too.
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
