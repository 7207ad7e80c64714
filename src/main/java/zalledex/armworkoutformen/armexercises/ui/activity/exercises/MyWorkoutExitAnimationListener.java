/*
 * Runs when the replace screen's slide-out animation ends. If asked to, it finishes the activity.
 * It then clears the listener on the content view's animator, so later animations on that view do
 * not run this end handler again.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.AnimatorEndListener;

import zalledex.armworkoutformen.armexercises.R;

public final class MyWorkoutExitAnimationListener extends AnimatorEndListener {
    public final boolean shouldFinish;
    public final MyWorkoutReplaceActivity activity;

    public MyWorkoutExitAnimationListener(boolean shouldFinish, MyWorkoutReplaceActivity mActivity) {
        this.shouldFinish = shouldFinish;
        this.activity = mActivity;
    }

    @Override
    public void onEnd(Animator animation) {
        if (shouldFinish) {
            activity.finish();
        }

        ((ConstraintLayout) activity.getCachedView(R.id.contentLy)).animate().setListener(null);
    }
}
