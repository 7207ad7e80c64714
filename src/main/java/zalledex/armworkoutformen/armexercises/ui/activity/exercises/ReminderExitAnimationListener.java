/*
 * Runs when the reminder screen's slide-out ends. It finishes SetFirstReminderActivity if
 * shouldFinish is set, then clears the listener on the ly_content animator so later animations
 * there do not run it again.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.AnimatorEndListener;

import zalledex.armworkoutformen.armexercises.R;

public final class ReminderExitAnimationListener extends AnimatorEndListener {

    public final boolean shouldFinish;
    public final SetFirstReminderActivity activity;

    public ReminderExitAnimationListener(boolean shouldFinish, SetFirstReminderActivity mActivity) {
        this.shouldFinish = shouldFinish;
        this.activity = mActivity;
    }

    @Override
    public void onEnd(Animator animation) {
        if (shouldFinish) {
            activity.finish();
        }

        ((ConstraintLayout) activity.getCachedView(R.id.ly_content)).animate().setListener(null);
    }
}
