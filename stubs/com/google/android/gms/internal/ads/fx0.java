/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A callback taking an object and a transform.
 */
package com.google.android.gms.internal.ads;

public interface fx0 {
    void e(Object target, a_2 transform);
}
