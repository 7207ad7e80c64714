package unnamed;

import android.content.Context;

import analytics.Analytics;

/** Logs a click of the pause screen by its event code (0 back, 1 resume, 2 restart, 3 name, 4 preview, 5 feedback). */
public final class TrackerUtils {
    private TrackerUtils() {
    }

    public static void track(Context context, int event) {
        Analytics.logEvent(context, "pause_click", String.valueOf(event));
    }
}
