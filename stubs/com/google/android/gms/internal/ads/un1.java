/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. An ad unit configuration.
 */
package com.google.android.gms.internal.ads;

public class un1 {
}
