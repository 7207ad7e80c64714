/*
 * Stand-in for the event listener of Firebase's analytics connector (not served here), which the
 * shrinker merged into app.callbacks.ForwardingCallback: it hands on a named event with its
 * parameters.
 */
package control;

import android.os.Bundle;

public interface ControlCallback {
    void onEvent(String event, Bundle bundle);
}
