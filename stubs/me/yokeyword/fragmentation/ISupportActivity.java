/*
 * Stand-in for the Fragmentation library's activity contract (me.yokeyword:fragmentation, not
 * served here): the members the app's support activity implements.
 */
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    void onBackPressedSupport();
}
