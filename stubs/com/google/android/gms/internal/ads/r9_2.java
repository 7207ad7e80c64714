/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A signal result; empty.
 */
package com.google.android.gms.internal.ads;

public class r9_2 {
}
