/*
 * Stand-in for the task callbacks of the Google Play services library (not served here), which
 * the shrinker merged into app.callbacks.ForwardingCallback: a result handed with its cached value.
 */
package storage;

public final class TaskCallbacks {

    public interface ResultCallback {
        void onResult(Object message, Object cached);
    }
}
