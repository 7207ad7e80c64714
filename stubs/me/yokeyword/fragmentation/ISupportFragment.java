/*
 * Stand-in for the Fragmentation library's fragment contract (me.yokeyword:fragmentation, not
 * served here): visibility to the user, back presses, fragment results and child fragments, each
 * handed to the fragment's SupportFragmentDelegate.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    SupportFragmentDelegate getSupportDelegate();

    /** The fragment became visible to the user: resumed, not hidden, inside a visible parent. */
    default void onSupportVisible() {
    }

    default void onSupportInvisible() {
    }

    default boolean isSupportVisible() {
        return getSupportDelegate().isSupportVisible();
    }

    /** True when the fragment handled the back press itself; false lets the host handle it. */
    default boolean onBackPressedSupport() {
        return false;
    }

    default void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    default <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return getSupportDelegate().findChildFragment(fragmentClass);
    }

    default void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        getSupportDelegate().loadMultipleRootFragment(containerId, showPosition, fragments);
    }

    default void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        getSupportDelegate().showHideFragment(showFragment, hideFragment);
    }

    default void start(ISupportFragment toFragment) {
        getSupportDelegate().start(toFragment);
    }
}
