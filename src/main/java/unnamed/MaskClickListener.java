package unnamed;

import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.activity.workout.MyDialogWorkoutFragment;

/**
 * Closes the workout dialog with its slide-out: kind 0 is the close icon, 1 the dim mask around
 * the panel.
 */
public final class MaskClickListener implements View.OnClickListener {
    public final int kind;
    public final MyDialogWorkoutFragment fragment;

    public MaskClickListener(int kind, MyDialogWorkoutFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MyDialogWorkoutFragment.animateDismiss(fragment);
    }
}
