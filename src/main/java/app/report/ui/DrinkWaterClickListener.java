/*
 * Handles two clicks by kind. Kind 0 logs that the drink detail was opened and closes the drink
 * water activity. Any other kind logs dislike reason code 3 for an exercise and then sends the
 * dislike feedback. The event detail is a '&'-joined string built from the fragment's workout id,
 * its position and its exercise id.
 */
package app.report.ui;

import android.app.Activity;
import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkWaterActivity;

import app.dialog.DislikeReasonFragment;

import analytics.AnalyticsHelper;

import analytics.Analytics;

public final class DrinkWaterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public DrinkWaterClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                DrinkWaterActivity drinkWaterActivity = (DrinkWaterActivity) owner;
                int defaultValue = DrinkWaterActivity.DEFAULT_VALUE;
                AnalyticsHelper.Companion.getInstance().logEvent("daily_open_drink_detail");
                drinkWaterActivity.finish();
                return;
            default:
                DislikeReasonFragment dislikeReasonFragment = (DislikeReasonFragment) owner;
                int noIndex = DislikeReasonFragment.NO_INDEX;
                Activity activity = dislikeReasonFragment.b1();
                long workoutId = dislikeReasonFragment.workoutId;
                int workoutIndex = dislikeReasonFragment.workoutIndex;
                int exerciseId = dislikeReasonFragment.exerciseId;
                // detail: workoutId % 1000, two-digit position, exerciseId and the reason code
                StringBuilder builder = new StringBuilder();
                // Keeps only the last three decimal digits, with no padding: 21045 gives 45, and a
                // negative id gives a negative remainder.
                builder.append(workoutId % 1000);
                builder.append('&');
                // workoutIndex is zero-based, so adding 1 gives a one-based position, and values
                // under 10 get a leading zero; with id 21045, index 0 and exercise 7 the detail is
                // "45&01&7&3".
                int position = workoutIndex + 1;
                if (position < 10) {
                    builder.append("0");
                }
                builder.append(position);
                builder.append('&');
                builder.append(exerciseId);
                builder.append('&');
                // This listener reports reason code 3, while the sibling listeners send 1 and 2
                // for the same event.
                builder.append(3);
                String detail = builder.toString();
                Analytics.logEvent(activity, "exe_click_dislike_reason", detail);
                // Feedback is sent only after the event has been logged.
                dislikeReasonFragment.sendDislikeFeedback();
                return;
        }
    }
}
