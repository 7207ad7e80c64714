/*
 * Keeps a StepGoalDialog's selected step goal in step with the page shown in its pager, where page
 * 0 is the preset page and any other page is the custom page. On each page change the dialog's
 * current goal carries over if that page offers it; otherwise the page's default goal is used. The
 * two scroll callbacks do nothing.
 */
package app.dialog2;

import androidx.viewpager.widget.ViewPager;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.view.StepGoalDialog;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class StepGoalPageListener implements ViewPager.OnPageChangeListener {
   public final StepGoalDialog dialog;

   public StepGoalPageListener(StepGoalDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onPageScrolled(int i, float v, int i1) {
   }

   @Override
   public void onPageScrollStateChanged(int position) {
   }

   /**
    * The parameter named state is the index of the newly selected page.
    */
   @Override
   public void onPageSelected(int state) {
      StepGoalDialog dialog = this.dialog;
      boolean isFirst = state == 0;
      dialog.isPresetPage = isFirst;
      int result = dialog.currentGoal;
      dialog.selectedGoal = result;
      // A current goal of 0 skips both checks, so selectedGoal stays 0.
      if (result != 0) {
         if (isFirst) {
            if (!ArraysKt.contains(dialog.presetGoals, result)) {
               StepGoalDialog dialog2 = this.dialog;
               dialog2.selectedGoal = dialog2.defaultPresetGoal;
            }
         } else {
            // The custom page's goals come from the custom_goal_step string array and are compared
            // as text, so a goal of 7000 matches only the entry "7000".
            String[] customGoalArr = dialog.getContext().getResources().getStringArray(R.array.custom_goal_step);
            Intrinsics.checkNotNullExpressionValue(customGoalArr, "context.resources.getStr…R.array.custom_goal_step)");
            int length = customGoalArr.length;
            int i = 0;
            int i2 = -1;
            for (int i3 = 0; i3 < length; i3++) {
               String item = customGoalArr[i3];
               if (Intrinsics.areEqual(item, String.valueOf(this.dialog.currentGoal))) {
                  i2 = i;
               }
               i++;
            }
            // i2 ends at the last matching index, but only whether it is still -1 is used.
            if (i2 == -1) {
               StepGoalDialog dialog3 = this.dialog;
               dialog3.selectedGoal = dialog3.defaultCustomGoal;
            }
         }
      }
   }
}
