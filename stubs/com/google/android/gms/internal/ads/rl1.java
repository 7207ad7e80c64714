/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. An app-open ad loader.
 */
package com.google.android.gms.internal.ads;

public interface rl1 {
}
