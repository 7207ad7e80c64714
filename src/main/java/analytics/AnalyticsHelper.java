package analytics;

import app.events.EventTrackingListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: an event logged here, a name with optional arguments, reaches every
 * registered listener whose screen tracks that name.
 */
public final class AnalyticsHelper {
    public static final Companion Companion = new Companion();
    private static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    private final CopyOnWriteArrayList<EventTrackingListener> listeners = new CopyOnWriteArrayList<>();

    private AnalyticsHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public AnalyticsHelper getInstance() {
            return INSTANCE;
        }
    }

    public static AnalyticsHelper getInstance() {
        return INSTANCE;
    }

    /** getInstance() under the name the history screen uses. */
    public static AnalyticsHelper get() {
        return INSTANCE;
    }

    public void register(EventTrackingListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(EventTrackingListener listener) {
        listeners.remove(listener);
    }

    public void sendEvent(String event) {
        logEvent(event);
    }

    /** logEvent(event) under the name the recent-workouts screen uses. */
    public void post(String event) {
        logEvent(event);
    }

    public void logEvent(String event, Object... args) {
        for (EventTrackingListener listener : listeners) {
            listener.onEvent(event, args);
        }
    }
}
