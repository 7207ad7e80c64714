package analytics;

import android.content.Context;
import android.util.Log;

/**
 * The app's event log: each event is a name with one detail text. Events are written to the log;
 * no analytics service is attached.
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    /** Installed at startup (see app.startup.CollectionFlag); holds the data collection choice. */
    public interface Callback {
    }

    public static Callback callback;

    /** The app log with its adapters (App.initNetwork adds one). */
    public static final LogPrinter printer = new LogPrinter();

    /** The app log, its entries tagged with tag. */
    public static LogPrinter tag(String tag) {
        return printer.tag(tag);
    }

    private Analytics() {
    }

    public static void logEvent(Context context, String event, String detail) {
        if (context == null || event == null) {
            return;
        }
        Log.i(TAG, event + ": " + detail);
    }

    /** The same as logEvent; some screens call the event log by this name. */
    public static void sendEvent(Context context, String event, String detail) {
        logEvent(context, event, detail);
    }

    /** An event with no detail, as the legacy day screen logs its level and day. */
    public static void logEvent(Context context, String event) {
        logEvent(context, event, "");
    }

    /** An event with no detail (the legacy LW screens' form). */
    public static void sendEvent(Context context, String event) {
        logEvent(context, event, "");
    }

    /** One event with named parameters: keys[i] gets values[i]. */
    public static void logEventParams(Context context, String event, String[] keys, String[] values) {
        if (context == null || event == null) {
            return;
        }
        StringBuilder detail = new StringBuilder();
        for (int i = 0; i < keys.length && i < values.length; i++) {
            detail.append(i == 0 ? "" : ", ").append(keys[i]).append('=').append(values[i]);
        }
        Log.i(TAG, event + ": " + detail);
    }
}
