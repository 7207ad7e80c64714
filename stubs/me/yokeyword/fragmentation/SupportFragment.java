/*
 * Stand-in for the Fragmentation library's base fragment (me.yokeyword:fragmentation, not served
 * here): a fragment wired to its SupportFragmentDelegate, so that it learns when the user sees it,
 * keeps its child fragments and starts others over itself.
 */
package me.yokeyword.fragmentation;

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
}
