/*
 * Records the time each custom workout plan position was last edited, in a Kotpref file whose name
 * is editedWorkoutMapKey.
 */
package app.settings;

import com.chibatching.kotpref.KotprefModel;

public final class EditedWorkoutPreferences extends KotprefModel {
    public final static EditedWorkoutPreferences instance;

    /**
     * Serves as the preference file name returned by getKotprefName, not as a key inside the file.
     */
    public final static String editedWorkoutMapKey;

    /**
     * The key is built from both values, so workoutId 12 at position 3 is stored under
     * custom_workout_plan_12_3. Each call overwrites that entry with the current time in
     * milliseconds.
     */
    public final void saveEditTime(long workoutId, int position) {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append("custom_workout_plan_");
        keyBuilder.append(workoutId);
        keyBuilder.append('_');
        keyBuilder.append(position);
        String key = keyBuilder.toString();
        getPreferences().edit().putLong(key, System.currentTimeMillis()).apply();
    }

    static {
        instance = new EditedWorkoutPreferences();
        editedWorkoutMapKey = "edited_workout_map";
    }

    public EditedWorkoutPreferences() {
        super();
    }

    @Override
    public String getKotprefName() {
        return editedWorkoutMapKey;
    }

}
