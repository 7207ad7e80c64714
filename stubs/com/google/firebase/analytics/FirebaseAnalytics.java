/*
 * Stand-in for Firebase Analytics (served nowhere here): one instance per process over the
 * measurement core stand-in; nothing is sent.
 */
package com.google.firebase.analytics;

import android.content.Context;

import measurement.AnalyticsCore;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final AnalyticsCore a = new AnalyticsCore();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
