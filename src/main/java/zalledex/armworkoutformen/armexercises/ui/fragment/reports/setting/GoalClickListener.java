/*
 * Routes a click on a goal row to GoalFragment.showWeightGoalDialog, casting the stored fragment
 * to GoalFragment. Positions 0 and 1 both open the weight goal dialog.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports.setting;

import android.view.View;

public final class GoalClickListener implements View.OnClickListener {

   public GoalClickListener( int position, Object fragment) {
       super();
       this.position = position;
       this.fragment = fragment;
   }

   @Override
   public final void onClick(View it) {
      switch(this.position) {
         case 0:
            GoalFragment.showWeightGoalDialog((GoalFragment)this.fragment);
            break;
         case 1:
            GoalFragment.showWeightGoalDialog((GoalFragment)this.fragment);
            break;
         default:
            // Any other position throws a NullPointerException, as throw null does.
            throw null;
      }

   }
   public final int position;
   public final Object fragment;
}
