/*
 * Stand-in for the Fragmentation library's activity delegate (me.yokeyword:fragmentation, not
 * served here): the fragment animator, touch blocking and back-press dispatch to the visible
 * fragments before the activity.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentAnimator fragmentAnimator;
    /** False while a transaction runs; touches are swallowed then. */
    boolean fragmentClickable = true;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public void onCreate(Bundle savedInstanceState) {
        fragmentAnimator = support.onCreateFragmentAnimator();
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    /** A copy of the animator, so callers cannot change the activity's own. */
    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator.copy();
    }

    /** True when the touch is to be swallowed. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return !fragmentClickable;
    }

    /**
     * Queued on the main thread: the topmost visible fragment (its visible children first) may
     * handle the back press; otherwise the activity's onBackPressedSupport runs.
     */
    public void onBackPressed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                fragmentClickable = true;
                ISupportFragment top = SupportFragmentDelegate.topVisible(activity.getSupportFragmentManager());
                if (top != null && SupportFragmentDelegate.dispatchBackPressed(top)) {
                    return;
                }
                support.onBackPressedSupport();
            }
        });
    }

    /** Pops the back stack while it holds more than one entry, else finishes the activity. */
    public void onBackPressedSupport() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    /** Container of the root fragment, where replaceFragment puts the next one. */
    private int rootContainerId;

    /**
     * Puts the activity's root fragment into the container, tagged with its class name (so
     * SupportHelper.findFragment finds it); with addToBackStack the transaction can be popped.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        rootContainerId = containerId;
        String tag = toFragment.getClass().getName();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, (Fragment) toFragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Replaces the root fragment with toFragment, in the container loadRootFragment used. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        loadRootFragment(rootContainerId, toFragment, addToBackStack, false);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
