/*
 * Stand-in for the Fragmentation library's fragment delegate (me.yokeyword:fragmentation, not
 * served here): user visibility, child fragments kept under their class names, showing and hiding
 * them, and starting a fragment over this one.
 */
package me.yokeyword.fragmentation;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private boolean supportVisible;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public void onResume() {
        Fragment parent = fragment.getParentFragment();
        boolean parentVisible = parent == null || !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
        if (!fragment.isHidden() && parentVisible) {
            dispatchSupportVisible(true);
        }
    }

    public void onPause() {
        dispatchSupportVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment.isResumed()) {
            dispatchSupportVisible(!hidden);
        }
    }

    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** Tells the fragment, then its shown children, about a change of its visibility. */
    void dispatchSupportVisible(boolean visible) {
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (!fragment.isAdded()) {
            return;
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment && !child.isHidden() && child.isResumed()) {
                ((ISupportFragment) child).getSupportDelegate().dispatchSupportVisible(visible);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) fragment.getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    /** Adds the fragments into the container, each under its class name; only showPosition shows. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment child = (Fragment) fragments[i];
            transaction.add(containerId, child, child.getClass().getName());
            if (i != showPosition) {
                transaction.hide(child);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows one child and hides another; with no fragment to hide, every other child is hidden. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentManager childManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = childManager.beginTransaction().show((Fragment) showFragment);
        if (hideFragment == null) {
            for (Fragment child : childManager.getFragments()) {
                if (child != showFragment) {
                    transaction.hide(child);
                }
            }
        } else {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Puts the fragment over this one, in the same container, on the back stack. */
    public void start(ISupportFragment toFragment) {
        View view = fragment.getView();
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        fragment.getParentFragmentManager().beginTransaction()
                .add(((View) view.getParent()).getId(), to, tag)
                .hide(fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** The last added fragment of the manager that is a support fragment and is not hidden. */
    static ISupportFragment topVisible(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment candidate = fragments.get(i);
            if (candidate instanceof ISupportFragment && candidate.isAdded() && !candidate.isHidden()) {
                return (ISupportFragment) candidate;
            }
        }
        return null;
    }

    /** Offers the back press to the fragment's visible children first, then to the fragment. */
    static boolean dispatchBackPressed(ISupportFragment target) {
        Fragment targetFragment = (Fragment) target;
        if (targetFragment.isAdded()) {
            ISupportFragment child = topVisible(targetFragment.getChildFragmentManager());
            if (child != null && dispatchBackPressed(child)) {
                return true;
            }
        }
        return target.onBackPressedSupport();
    }
}
