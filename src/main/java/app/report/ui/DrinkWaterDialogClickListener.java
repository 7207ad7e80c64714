/*
 * Handles three clicks by kind. Kind 0 closes the drink water activity. Kind 1 logs dislike reason
 * code 2 for an exercise and then sends the dislike feedback. Any other kind animates the unlock
 * workout dialog out. The owner is cast to the type its kind expects, so the caller must pair them
 * correctly.
 */
package app.report.ui;

import android.app.Activity;
import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkWaterActivity;

import app.dialog.DislikeReasonFragment;

import app.dialog.UnlockWorkoutDialogFragment;

import analytics.Analytics;

public final class DrinkWaterDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DrinkWaterDialogClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DrinkWaterActivity drinkWaterActivity = (DrinkWaterActivity) owner;
                int defaultValue = DrinkWaterActivity.DEFAULT_VALUE;
                drinkWaterActivity.finish();
                return;
            case 1:
                DislikeReasonFragment dislikeReasonFragment = (DislikeReasonFragment) owner;
                int noIndex = DislikeReasonFragment.NO_INDEX;
                Activity activity = dislikeReasonFragment.b1();
                long workoutId = dislikeReasonFragment.workoutId;
                int workoutIndex = dislikeReasonFragment.workoutIndex;
                int exerciseId = dislikeReasonFragment.exerciseId;
                StringBuilder builder = new StringBuilder();
                // Keeps the last three decimal digits of the workout id, so 3012 gives 12.
                builder.append(workoutId % 1000);
                builder.append('&');
                // The position is one-based and padded to two digits below 10, so index 0 gives
                // "01" and index 11 gives "12"; with id 3012, index 0 and exercise 5 the detail is
                // "12&01&5&2".
                int position = workoutIndex + 1;
                if (position < 10) {
                    builder.append("0");
                }
                builder.append(position);
                builder.append('&');
                builder.append(exerciseId);
                builder.append('&');
                // This button reports reason code 2.
                builder.append(2);
                String detail = builder.toString();
                Analytics.logEvent(activity, "exe_click_dislike_reason", detail);
                dislikeReasonFragment.sendDislikeFeedback();
                return;
            default:
                UnlockWorkoutDialogFragment unlockWorkoutDialogFragment = (UnlockWorkoutDialogFragment) owner;
                int unlockNoIndex = UnlockWorkoutDialogFragment.NO_INDEX;
                // Passes false to animateOut, as the kind 2 branch of ReportDialogClickListener
                // also does.
                unlockWorkoutDialogFragment.animateOut(false);
                return;
        }
    }
}
