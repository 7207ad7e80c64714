/*
 * Stand-in for Firebase Crashlytics (served nowhere here): it keeps the collection switch and the
 * user id; no report is sent.
 */
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled = true;
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    /** A caught error: written to the log while collection is on, nothing is sent. */
    public void recordException(Throwable throwable) {
        if (collectionEnabled && throwable != null) {
            android.util.Log.w("FirebaseCrashlytics", "user " + userId, throwable);
        }
    }
}
