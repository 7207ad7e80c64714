package anim;

import progress.AnimationEndListener;

/**
 * progress.AnimationEndListener under the name these callers use: subclasses act only when the
 * animation ends (a cancelled one ends too).
 */
public abstract class AnimatorEndListener extends AnimationEndListener {
}
