package app.events;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * Registered with AnalyticsHelper for one tracker. It holds the tracker weakly, so a registered
 * screen can still be collected, and hands it the events it lists, on the main thread.
 */
public final class EventTrackingListener {
    private final WeakReference<EventTracker> tracker;

    public EventTrackingListener(EventTracker tracker) {
        this.tracker = new WeakReference<>(tracker);
    }

    public void onEvent(final String event, final Object... args) {
        final EventTracker target = tracker.get();
        if (target == null || !Arrays.asList(target.getTrackedEvents()).contains(event)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.trackEvent(event, args);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> target.trackEvent(event, args));
        }
    }
}
