package app.work;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * A class that handles logging in WorkManager.  By default, all logs with {@code DEBUG} or higher are
 * logged via Android's {@link Log} class.
 */
public abstract class Logger {

    /**
     * Set lazily by getInstance. It is public, so assigning it directly replaces the logger for
     * every later call.
     */
    public static Logger instance;

    /**
     * Retrieves a reference to the singleton instance.
     *
     * @return A reference to the {@link Logger} singleton instance
     */
    public static Logger getInstance() {
        // Holding the class lock makes check-and-create one step, so concurrent first calls share
        // one DefaultLogger.
        synchronized (Logger.class) {
            if (instance == null) {
                // The default threshold is DEBUG, so verbose, info, warning and error messages are
                // all emitted.
                instance = new Logger.DefaultLogger(Log.DEBUG);
            }
            return instance;
        }
    }

    /**
     * @param tag The tag being used for logging.
     * @return A {@code WM-} tag with the first 20 characters of {@code tag}
     */
    public static String createTag(@NonNull String tag) {
        // The result is at most 23 characters: "WM-" plus up to 20 from the tag. For example,
        // "WorkerFactory" (13 chars) becomes "WM-WorkerFactory", and a 25-char tag keeps only its
        // first 20.
        int length = tag.length();
        // A capacity of 23 fits the longest possible result, so the builder never grows.
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(tag.substring(0, 20));
        } else {
            sb.append(tag);
        }
        return sb.toString();
    }

    /**
     * Debug logging.
     *
     * @param tag       The tag for the log message.
     * @param message   The log message itself.
     * @param throwable An error {@link Throwable}.
     */
    public abstract void verbose(@NonNull String tag, @NonNull String message,
                                 Throwable... throwable);

    /**
     * Error logging.
     *
     * @param tag       The tag for the log message.
     * @param message   The log message itself.
     * @param throwable An error {@link Throwable}.
     */
    public abstract void error(@NonNull String tag, @NonNull String message,
                               Throwable... throwable);

    /**
     * Info logging.
     *
     * @param tag       The tag for the log message.
     * @param message   The log message itself.
     * @param throwable An error {@link Throwable}.
     */
    public abstract void info(@NonNull String tag, @NonNull String message,
                              Throwable... throwable);

    /**
     * Warning logging.
     *
     * @param tag       The tag for the log message.
     * @param message   The log message itself.
     * @param throwable An error {@link Throwable}.
     */
    public abstract void warning(@NonNull String tag, @NonNull String message,
                                 Throwable... throwable);

    /**
     * The Default Logging implementation.
     */
    public static class DefaultLogger extends Logger {

        public int mMinimumLoggingLevel;

        /**
         * Default constructor for the {@link DefaultLogger}.
         *
         * @param level The minimum level for logging
         */
        public DefaultLogger(int level) {
            mMinimumLoggingLevel = level;
        }

        /**
         * Debug logging.
         *
         * @param tag   The tag for the log message.
         * @param message   The log message itself.
         * @param throwables An error {@link Throwable}.
         */
        @Override
        public void verbose(@NonNull String tag, @NonNull String message, Throwable... throwables) {
            // Verbose messages go out at DEBUG, not VERBOSE, and appear whenever the threshold is
            // DEBUG or lower.
            if (mMinimumLoggingLevel <= Log.DEBUG) {
                // Only the first throwable is passed on and any others are dropped. With no
                // throwables, the message is logged alone. The same applies to every level below.
                if (throwables.length >= 1) {
                    Log.d(tag, message, throwables[0]);
                } else {
                    Log.d(tag, message);
                }
            }
        }
        @Override
        public void error(@NonNull String tag, @NonNull String message, Throwable... throwables) {
            // Errors pass at a threshold of ERROR or lower, which includes every standard level
            // except ASSERT.
            if (mMinimumLoggingLevel <= Log.ERROR) {
                if (throwables.length >= 1) {
                    Log.e(tag, message, throwables[0]);
                } else {
                    Log.e(tag, message);
                }
            }
        }

        @Override
        public void info(@NonNull String tag, @NonNull String message, Throwable... throwables) {
            if (mMinimumLoggingLevel <= Log.INFO) {
                if (throwables.length >= 1) {
                    Log.i(tag, message, throwables[0]);
                } else {
                    Log.i(tag, message);
                }
            }
        }

        @Override
        public void warning(@NonNull String tag, @NonNull String message, Throwable... throwables) {
            if (mMinimumLoggingLevel <= Log.WARN) {
                if (throwables.length >= 1) {
                    Log.w(tag, message, throwables[0]);
                } else {
                    Log.w(tag, message);
                }
            }
        }
    }
}
