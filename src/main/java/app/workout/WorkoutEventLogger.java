/*
 * Static helpers that send workout download, unzip, load and server-config events to
 * AppConfig.analytics.logger, each doing nothing when that logger is null. Except for the
 * server-config event, labels start with the workout id followed by an underscore.
 */
package app.workout;

import app.config.AppConfig;

public class WorkoutEventLogger {

    /**
     * Sends two events per begin, the general one and a silent or manual variant, both labelled
     * 12_ for workout 12.
     */
    public static void logDownloadBegin(long workoutId, boolean isSilent) {
        if (AppConfig.analytics.logger != null) {
            AppConfig.analytics.logger.logEvent("WorkoutDownload_begin", workoutId + "_");
            if (isSilent) {
                AppConfig.analytics.logger.logEvent("workoutdownload_begin_silent", workoutId + "_");
            } else {
                AppConfig.analytics.logger.logEvent("workoutdownload_begin_manual", workoutId + "_");
            }
        }
    }

    public static void logDownloadError(long workoutId, int downloadStatus, String label, boolean isSilent) {
        if (AppConfig.analytics.logger != null) {
            // For workout 12, status 3 and label timeout the label is 12_3__timeout, with a double
            // underscore; the same label goes to the general event and to the silent or manual
            // one.
            AppConfig.analytics.logger.logEvent("WorkoutDownload_error", workoutId + "_" + downloadStatus + "_" + "_" + label);
            if (isSilent) {
                AppConfig.analytics.logger.logEvent("WorkoutDownload_error_silent", workoutId + "_" + downloadStatus + "_" + "_" + label);
            } else {
                AppConfig.analytics.logger.logEvent("WorkoutDownload_error_manual", workoutId + "_" + downloadStatus + "_" + "_" + label);
            }
        }
    }

    public static void logZipError(long workoutId, int downloadStatus, String label) {
        if (AppConfig.analytics.logger != null) {
            AppConfig.analytics.logger.logEvent("WorkoutDownload_zip_error", workoutId + "_" + downloadStatus + "_" + "_" + label);
        }
    }

    public static void logLoadBegin(long workoutId) {
        if (AppConfig.analytics.logger != null) {
            AppConfig.analytics.logger.logEvent("WorkoutLoad_begin", workoutId + "_");
        }
    }

    public static void logLoadError(long workoutId, int downloadStatus, String label) {
        if (AppConfig.analytics.logger != null) {
            AppConfig.analytics.logger.logEvent("WorkoutLoad_error", workoutId + "_" + downloadStatus + "_" + "_" + label);
        }
    }

    /**
     * The success label has no trailing label part, for example 12_3.
     */
    public static void logLoadSuccess(long workoutId, int downloadStatus) {
        if (AppConfig.analytics.logger != null) {
            AppConfig.analytics.logger.logEvent("WorkoutLoad_success", workoutId + "_" + downloadStatus);
        }
    }

    public static void logUpdateServerConfigFailed(String error) {
        if (AppConfig.analytics.logger != null) {
            AppConfig.analytics.logger.logEvent("workout_update_server_config_failed", error);
        }
    }
}
