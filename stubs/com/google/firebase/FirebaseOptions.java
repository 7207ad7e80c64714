/*
 * Stand-in for Firebase (firebase-common, served nowhere here): the app's Firebase settings come
 * from google-services resources, which this build has none of.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {

    private FirebaseOptions() {
    }

    /** Null: no Firebase application id is configured. */
    public static FirebaseOptions fromResource(Context context) {
        return null;
    }
}
