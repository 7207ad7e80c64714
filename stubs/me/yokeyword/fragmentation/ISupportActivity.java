/*
 * Stand-in for the Fragmentation library's activity contract (me.yokeyword:fragmentation, not
 * served here): the members the app's support activity implements; by default each goes to its
 * SupportActivityDelegate.
 */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    default FragmentAnimator getFragmentAnimator() {
        return getSupportDelegate().getFragmentAnimator();
    }

    default FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    /** Nothing visible took the back press: pop the back stack or finish. */
    default void onBackPressedSupport() {
        getSupportDelegate().onBackPressedSupport();
    }
}
