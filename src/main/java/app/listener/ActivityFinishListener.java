/*
 * Backs the leave-edit prompt on the workout edit screen: onConfirm closes the screen without
 * saving, and onCancel saves through saveAndFinish and then closes.
 */
package app.listener;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutEditActivity;

import app.dialog2.DialogCallback;

public final class ActivityFinishListener implements DialogCallback {
    public final MyWorkoutEditActivity activity;

    public ActivityFinishListener(MyWorkoutEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }

    @Override
    public void onCancel() {
        this.activity.saveAndFinish();

        // finish is called even after saveAndFinish, so the screen closes whatever that method
        // does.
        this.activity.finish();
    }
}
