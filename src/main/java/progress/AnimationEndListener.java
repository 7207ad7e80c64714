package progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener that only cares about the end: onEnd runs when the animation ends.
 */
public abstract class AnimationEndListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationEnd(Animator animation) {
        onEnd(animation);
    }

    public abstract void onEnd(Animator animator);
}
