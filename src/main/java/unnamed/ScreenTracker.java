package unnamed;

import android.app.Activity;

import analytics.Analytics;

/**
 * Logs that a screen was shown, by its class name.
 */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    public static void track(Activity activity) {
        Analytics.logEvent(activity, "screen_view", activity.getClass().getSimpleName());
    }
}
