/*
 * Stand-in for the crash reporter's analytics event logger (shrunk name a_2; Firebase Crashlytics is
 * not served here): e(name, params) logs one event.
 */
package oc;

import android.os.Bundle;

public interface a_2 {
    void e(String name, Bundle params);
}
