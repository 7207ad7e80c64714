/*
 * Handles four clicks by kind. Kind 0 sends a back press to the drink water activity. Kind 1 logs
 * dislike reason code 1 and then sends the dislike feedback. Kind 2 animates the unlock workout
 * dialog out, and any other kind dismisses the unit picker dialog. Kind 0 goes through
 * onBackPressed rather than finish, so any back handling the activity defines still runs.
 */
package app.report.ui;

import android.app.Activity;
import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkWaterActivity;

import app.dialog.DislikeReasonFragment;

import app.dialog.UnlockWorkoutDialogFragment;

import app.dialog3.UnitSetPickerDialog;

import analytics.Analytics;

public final class ReportDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ReportDialogClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                DrinkWaterActivity drinkWaterActivity = (DrinkWaterActivity) owner;
                int defaultValue = DrinkWaterActivity.DEFAULT_VALUE;
                drinkWaterActivity.onBackPressed();
                return;
            case 1:
                DislikeReasonFragment dislikeFragment = (DislikeReasonFragment) owner;
                int noIndex = DislikeReasonFragment.NO_INDEX;
                Activity activity = dislikeFragment.b1();
                long workoutId = dislikeFragment.workoutId;
                int workoutIndex = dislikeFragment.workoutIndex;
                int exerciseId = dislikeFragment.exerciseId;
                StringBuilder sb = new StringBuilder();
                // Only the last three decimal digits of the workout id are logged, with no
                // padding: 7 and 1007 both give 7, so different ids can log the same value.
                sb.append(workoutId % 1000);
                sb.append('&');
                // The position is one-based and zero-padded below 10; from 10 upward it is written
                // unpadded, so index 9 gives "10" and index 99 gives "100".
                int position = workoutIndex + 1;
                if (position < 10) {
                    sb.append("0");
                }
                sb.append(position);
                sb.append('&');
                sb.append(exerciseId);
                sb.append('&');
                // Reason code 1; with id 2040, index 2 and exercise 15 the detail is "40&03&15&1".
                sb.append(1);
                String detail = sb.toString();
                Analytics.logEvent(activity, "exe_click_dislike_reason", detail);
                // The event is already logged when feedback is sent, so it is recorded even if
                // sending throws.
                dislikeFragment.sendDislikeFeedback();
                return;
            case 2:
                UnlockWorkoutDialogFragment unlockFragment = (UnlockWorkoutDialogFragment) owner;
                int unlockNoIndex = UnlockWorkoutDialogFragment.NO_INDEX;
                unlockFragment.animateOut(false);
                return;
            default:
                UnitSetPickerDialog pickerDialog = (UnitSetPickerDialog) owner;
                int defaultPickerValue = UnitSetPickerDialog.DEFAULT_PICKER_VALUE;
                // This branch only dismisses the picker and stores nothing.
                pickerDialog.dismiss();
                return;
        }
    }
}
