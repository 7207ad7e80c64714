/*
 * Ends the endlessly repeating sync spin smoothly. When that animator ends, which for an endless
 * repeat happens on cancel, a new linear animation carries the view from its current angle to 360
 * degrees at the same speed of one turn per second.
 */
package app.me;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public final class SpinListener implements Animator.AnimatorListener {
    public final ImageView view;

    public SpinListener(ImageView imageView) {
        this.view = imageView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        float rotation = this.view.getRotation();
        // A view already at exactly 360 degrees needs no extra turn.
        if (rotation == 360.0f) {
            return;
        }
        // finish the current turn instead of snapping back
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.view, "rotation", new float[]{rotation, 360.0f});
        ofFloat.setInterpolator(new LinearInterpolator());
        // The duration scales with the angle left. At 90 degrees, (360 - 90) / 360 * 1000 = 750
        // ms.
        ofFloat.setDuration((long) (((360.0f - rotation) / 360.0f) * 1000.0f));
        ofFloat.start();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
