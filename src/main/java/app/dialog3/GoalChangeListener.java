/*
 * Callback contract for a goal dialog: reports value, goal and unit code, or a reset.
 */
package app.dialog3;

public interface GoalChangeListener {
   void onGoalChanged(double value, double goal, int unit);

   void onReset();
}
