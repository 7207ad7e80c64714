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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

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

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
