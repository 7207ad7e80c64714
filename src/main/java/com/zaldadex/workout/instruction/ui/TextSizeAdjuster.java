/*
 * Runnable that sets the activity's header title size from its line count, so it must run after
 * layout, because TextView.getLineCount returns 0 before that.
 */
package com.zaldadex.workout.instruction.ui;

/**
 * Shrinks the title text when it wraps over several lines.
 */
public final class TextSizeAdjuster implements java.lang.Runnable {
   public final BaseInstructionActivity activity;

   @Override
   public final void run() {
      // The larger count is checked first, so 5 or more lines never reach the 20sp branch: 6 lines
      // gives 18sp, 4 gives 20sp, and 2 keeps the current size.
      if(this.activity.getHeaderTitle().getLineCount() >= 5) {
         this.activity.getHeaderTitle().setTextSize(18.0F);
      } else if(this.activity.getHeaderTitle().getLineCount() >= 3) {
         this.activity.getHeaderTitle().setTextSize(20.0F);
      }

   }

   public TextSizeAdjuster(BaseInstructionActivity activity) {
      this.activity = activity;
   }
}
