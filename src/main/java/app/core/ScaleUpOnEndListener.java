/*
 * When the animation ends, scales the view back to 1 over 120 ms. It first clears the listener on
 * the view's shared animator, so this listener does not fire again when the scale-up ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ScaleUpOnEndListener extends AnimatorListenerAdapter {
    public final View view;

    public ScaleUpOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.animate().setListener(null);
        this.view.animate().scaleX(1f).scaleY(1f).setDuration(120).start();
    }
}
