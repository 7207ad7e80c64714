/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. App settings: j tells whether app-open ads are on.
 */
package com.google.android.gms.internal.ads;

public class a90 {
    public boolean j;
}
