package unnamed;

import java.util.ArrayList;

/**
 * One day of a legacy level's plan: its exercises in order (empty for a rest day).
 */
public class DayPlan {
    public ArrayList<ExerciseItem> actions;

    public DayPlan(ArrayList<ExerciseItem> actions) {
        this.actions = actions;
    }
}
