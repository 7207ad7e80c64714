/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. Holder of the shared executor.
 */
package com.google.android.gms.internal.ads;

public final class ea0 {
    public static final k22 a = new k22();

    private ea0() {
    }
}
