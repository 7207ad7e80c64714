/*
 * Stand-in for the holder of Firebase's analytics connector (not served here): the logger that
 * named events with their parameters go to. Nothing is sent.
 */
package analytics;

import android.os.Bundle;

public final class AnalyticsHolder {

    public interface EventLogger {
        void logEvent(String event, Bundle bundle);
    }

    public final EventLogger analytics;

    public AnalyticsHolder(EventLogger analytics) {
        this.analytics = analytics;
    }
}
