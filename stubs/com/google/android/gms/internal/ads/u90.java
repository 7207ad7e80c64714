/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. The SDK's debug log.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class u90 {
    private u90() {
    }

    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
