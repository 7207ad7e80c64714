package app.events;

/**
 * A screen that reacts to app events: trackEvent receives each event named in getTrackedEvents.
 */
public interface EventTracker {
    void trackEvent(String event, Object... args);

    String[] getTrackedEvents();
}
