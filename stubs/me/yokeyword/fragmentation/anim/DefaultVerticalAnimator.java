/*
 * Stand-in for the Fragmentation library's vertical animator (me.yokeyword:fragmentation, not
 * served here). The framework has no vertical slide animations, so fragments fade in and out.
 */
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {
    public DefaultVerticalAnimator() {
        super(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
