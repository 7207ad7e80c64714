package com.zaldadex.workout.base.event;

import app.events.EventTracker;

/**
 * A workout screen that reacts to app events posted through analytics.AnalyticsHelper: onEvent
 * receives each event named in listEvents. It is the app's EventTracker under its older names.
 */
public interface EventObserver extends EventTracker {
    String[] listEvents();

    void onEvent(String event, Object... args);

    @Override
    default String[] getTrackedEvents() {
        return listEvents();
    }

    @Override
    default void trackEvent(String event, Object... args) {
        onEvent(event, args);
    }
}
