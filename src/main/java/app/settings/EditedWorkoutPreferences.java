package app.settings;

import xf.c_2;

/**
 * Stores one timestamp per workout and position, using keys built at runtime rather than declared
 * preference fields.
 */
public final class EditedWorkoutPreferences extends c_2 {
    public final static EditedWorkoutPreferences instance;

    public final static String editedWorkoutMapKey;

    /**
     * Example: workoutId 42 and position 3 give the key custom_workout_plan_42_3. The underscore
     * keeps 1 and 23 apart from 12 and 3.
     */
    public final void saveEditTime(long workoutId, int position) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("custom_workout_plan_");
        keyBuilder.append(workoutId);
        keyBuilder.append('_');
        keyBuilder.append(position);
        String key = keyBuilder.toString();
        // The stored value is the current wall-clock time in milliseconds since the epoch.
        c_2.A(this, key, System.currentTimeMillis(), false, 4, null);
    }

    static {
        instance = new EditedWorkoutPreferences();
        editedWorkoutMapKey = "edited_workout_map";
    }

    public EditedWorkoutPreferences() {
        super(null, null, 3);
    }

    @Override
    public String m() {
        return editedWorkoutMapKey;
    }

}
