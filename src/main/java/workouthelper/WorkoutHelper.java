package workouthelper;

/**
 * Entry point of the workout helper library: one shared instance, and its debug log switch.
 */
public final class WorkoutHelper {

    private static final WorkoutHelper INSTANCE = new WorkoutHelper();

    /** Turns the helper's caller-tagged debug log on; null (no log) until the host sets one. */
    public LogConfig logConfig;

    private WorkoutHelper() {
    }

    public static WorkoutHelper getInstance() {
        return INSTANCE;
    }

    /** Loads the app's exercise data (names, units, frames) that the legacy exercise lists show. */
    public static void init(android.content.Context context) {
        app.config.AppConfig config = app.config.AppConfig.getInstance();
        if (config != null) {
            config.getExerciseData(context);
            config.getActionFrames(context);
        }
    }

    public interface LogConfig {

        boolean isLogEnabled();
    }
}
