/*
 * Listener for the exit slide of AnimTypeSelectActivity: when the animation ends it finishes the
 * activity if asked, then removes itself from the root layout's animator so later animations of
 * that view do not call it.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;

import android.animation.AnimatorListenerAdapter;

public final class AnimTypeSelectActivity$ExitAnimListener extends AnimatorListenerAdapter {
    public final boolean withBackResult;
    public final AnimTypeSelectActivity activity;

    public AnimTypeSelectActivity$ExitAnimListener(boolean z, AnimTypeSelectActivity animTypeSelectActivity) {
        this.withBackResult = z;
        this.activity = animTypeSelectActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // With withBackResult false the activity stays open and only the listener is cleared.
        if (this.withBackResult) {
            this.activity.finish();
        }
        ((ConstraintLayout) this.activity.findViewCached(R.id.ly_root)).animate().setListener(null);
    }
}
