package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener whose subclasses act only when the animation ends (a cancelled one ends
 * too).
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationEnd(Animator animation) {
        onEnd(animation);
    }

    public abstract void onEnd(Animator animation);
}
