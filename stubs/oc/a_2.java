/*
 * Stand-in for the crash reporter's analytics event logger (shrunk name a_2; Firebase Crashlytics is
 * not served here): logEvent(name, params) logs one event.
 */
package oc;

import android.os.Bundle;

public interface a_2 {
    void logEvent(String name, Bundle params);
}
