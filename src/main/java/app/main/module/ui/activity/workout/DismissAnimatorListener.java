package app.main.module.ui.activity.workout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import zalledex.armworkoutformen.armexercises.ui.activity.workout.MyDialogWorkoutFragment;

/**
 * Ends the workout dialog's slide-out: once the panel is off screen the dialog is removed.
 */
public final class DismissAnimatorListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationEnd(Animator animation) {
        MyDialogWorkoutFragment.removeDialog();
    }
}
