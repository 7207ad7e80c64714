/*
 * Stand-in for Firebase (firebase-common, served nowhere here). Without FirebaseOptions no
 * Firebase app is ever set up: initializeApp returns null and getInstance throws, as the library
 * does when it is not initialized.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return FirebaseOptions.fromResource(context) == null ? null : new FirebaseApp();
    }

    public static FirebaseApp getInstance() {
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
    }
}
