/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A background executor; it runs nothing itself.
 */
package com.google.android.gms.internal.ads;

public class k22 {
}
