package app.config;

import app.workout.DownloadConfig;

/**
 * Global setup of the workout data code: the download config set at start-up, and the listener
 * that hears its events.
 */
public final class AppConfig {
    public static DownloadConfig config;

    private static final AppConfig instance = new AppConfig();

    private AppConfig() {
    }

    /** The one instance, that the workout screens load and save workouts through. */
    public static AppConfig getInstance() {
        return instance;
    }

    /** The exercises of the current language, by id, from the language folder of the config. */
    public java.util.Map<Integer, app.exercise.ExerciseVo> getExerciseData(android.content.Context context) {
        return app.exercise.ExerciseRepository.INSTANCE.loadExercises(context, config.imageDir);
    }

    /** Hears the events of the workout data code while it reports itself enabled. */
    public interface EventListener {
        boolean isEnabled();

        void onEvent(String event, String value);
    }
}
