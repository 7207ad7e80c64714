/*
 * Runnable that sets up a StepGoalDialog's number picker. Its range covers every entry of the
 * custom_goal_step array, and its value is the entry equal to the dialog's current goal. An
 * exception, such as a failed resource lookup, is printed and stops the setup at that point.
 */
package app.dialog2;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.StepGoalDialog;

import com.cytevex.widget.picker.NumberPickerView;

import kotlin.jvm.internal.Intrinsics;

public final class StepGoalPickerInit implements Runnable {
   public final StepGoalDialog dialog;
   public final NumberPickerView picker;

   public StepGoalPickerInit(StepGoalDialog d, NumberPickerView p) {
      this.dialog = d;
      this.picker = p;
   }

   @Override
   public final void run() {
      // Falls back to the fifth entry when no custom goal matches
      int pos = 4;
      try {
         String[] customGoalArr = this.dialog.getContext().getResources().getStringArray(R.array.custom_goal_step);
         Intrinsics.checkNotNullExpressionValue(customGoalArr, "context.resources.getStr…R.array.custom_goal_step)");
         int length = customGoalArr.length;
         int i = 0;
         int i2 = -1;
         for (int i3 = 0; i3 < length; i3++) {
            String item = customGoalArr[i3];
            // Entries are compared as text with the current goal; when several match, the last
            // index wins.
            if (Intrinsics.areEqual(item, String.valueOf(this.dialog.currentGoal))) {
               i2 = i;
            }
            i++;
         }
         // A goal of 0 keeps the fallback even if the array contains "0".
         if (this.dialog.currentGoal != 0 && i2 != -1) {
            pos = i2;
         }
         // The bounds are set before the value, so setValue sees the array's range, for example
         // 0..9 for ten entries.
         this.picker.setMaxValue(customGoalArr.length - 1);
         this.picker.setMinValue(0);
         this.picker.setValue(pos);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
