/*
 * Dispatches a click to one of four hosts by casting listener according to type, so listener must
 * be the matching fragment or dialog or the cast throws ClassCastException. Type 0 logs a dislike
 * analytics event and sends the dislike feedback. Type 1 slides the unlock dialog out as not
 * closed, and type 2 opens DeviceUtils.showDialog with ProfileCallbacks for the MeFragment. Any
 * other value hands the unit picker's chosen value to its listener and dismisses the picker.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import analytics.Analytics;
import app.device.DeviceUtils;
import app.dialog3.UnitSetPickerDialog;
import app.dialog3.UnitValueListener;
import app.me.MeFragment;
import app.me.ProfileCallbacks;

/**
 * Shared click listener; {@code type} selects which host the click belongs to.
 */
public final class DialogClickListener implements View.OnClickListener {
   public final int type;
   public final Object listener;

   public DialogClickListener(Object listener, int type) {
      this.type = type;
      this.listener = listener;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            DislikeReasonFragment fragment = (DislikeReasonFragment) this.listener;
            Activity activity = fragment.getHostActivity();
            long workoutId = fragment.workoutId;
            int workoutIndex = fragment.workoutIndex;
            int exerciseId = fragment.exerciseId;
            // Example: workoutId 12345, workoutIndex 4 and exerciseId 7 give "345&05&7&0"; the
            // index is zero-based, so 1 is added and positions below 10 get a leading zero.
            StringBuilder builder = new StringBuilder().append(workoutId % 1000).append('&');
            int position = workoutIndex + 1;
            // Format: workout&position(two digits)&exercise&0
            String detail = builder.append(position < 10 ? "0" : "").append(position).append('&').append(exerciseId)
                    .append('&').append(0).toString();
            Analytics.logEvent(activity, "exe_click_dislike_reason", detail);
            fragment.sendDislikeFeedback();
            return;
         }
         case 1: {
            UnlockWorkoutDialogFragment fragment = (UnlockWorkoutDialogFragment) this.listener;
            fragment.animateOut(false);
            return;
         }
         case 2: {
            MeFragment fragment = (MeFragment) this.listener;
            DeviceUtils.showDialog(fragment.getHostActivity(), new ProfileCallbacks(fragment));
            return;
         }
         default: {
            UnitSetPickerDialog dialog = (UnitSetPickerDialog) this.listener;
            UnitValueListener valueListener = dialog.getOnDismissListener();
            // A null listener skips the callback, but the picker is still marked and dismissed;
            // the handled flag is set before dismiss runs.
            if (valueListener != null) {
               valueListener.onUnitChanged(dialog.unitValue, dialog.unitLabel);
            }
            dialog.setDismissHandled(true);
            dialog.dismiss();
            dialog.dismiss();
            return;
         }
      }
   }
}
