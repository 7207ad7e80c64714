package app.config;

import app.workout.DownloadConfig;

/**
 * Global setup of the workout data code: the download config set at start-up, and the listener
 * that hears its events.
 */
public final class AppConfig {
    public static DownloadConfig config;

    private AppConfig() {
    }

    /** Hears the events of the workout data code while it reports itself enabled. */
    public interface EventListener {
        boolean isEnabled();

        void onEvent(String event, String value);
    }
}
