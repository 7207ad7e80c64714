package unnamed;

import android.util.Log;

/** The screens' log: a tag for the next lines, and the failures they catch and go on after. */
public final class Logger {
    public static final Logger instance = new Logger();

    private static String tag = "Logger";

    private Logger() {
    }

    public static Logger tag(String tag) {
        Logger.tag = tag;
        return instance;
    }

    public static void debug(String message) {
        Log.d(tag, message);
    }

    public static void info(String message) {
        Log.i(tag, message);
    }

    public static void error(Throwable t) {
        Log.e(tag, "caught", t);
    }
}
