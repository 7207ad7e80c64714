/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. An element transform.
 */
package com.google.android.gms.internal.ads;

public class a_2 {
}
