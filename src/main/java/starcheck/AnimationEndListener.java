/*
 * Animator listener that, when an animation ends, clears the animator held by the owner's
 * StarCheckController.
 */
package starcheck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束后清空控制器持有的动画.
 */
public class AnimationEndListener extends AnimatorListenerAdapter {

    public final StarCheckController.Owner owner;

    public AnimationEndListener(StarCheckController.Owner owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Afterwards setCheckedUpTo sees a null animator and skips calling end on it.
        owner.getController().animator = null;
    }
}
