/*
 * Click listener that does nothing. DailyFragment installs its shared instance on the weight card
 * while weight tracking is locked.
 */
package app.calendar;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
   public static final NoOpClickListener INSTANCE = new NoOpClickListener();

   @Override
   public final void onClick(View view) {
      int value = DailyFragment.DEFAULT_VALUE;
   }
}
