/*
 * Stand-in for the Fragmentation library's base fragment (me.yokeyword:fragmentation, not served
 * here): a fragment wired to its SupportFragmentDelegate, so that it learns when the user sees it,
 * keeps its child fragments and starts others over itself.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {

    public final SupportFragmentDelegate supportDelegate = new SupportFragmentDelegate(this);

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return supportDelegate;
    }

    @Override
    public void onResume() {
        super.onResume();
        supportDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        supportDelegate.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        supportDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return supportDelegate.isSupportVisible();
    }

    /** False lets the host handle the back press. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return supportDelegate.findChildFragment(fragmentClass);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        supportDelegate.loadMultipleRootFragment(containerId, showPosition, fragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        supportDelegate.showHideFragment(showFragment, hideFragment);
    }

    public void start(ISupportFragment toFragment) {
        supportDelegate.start(toFragment);
    }
}
