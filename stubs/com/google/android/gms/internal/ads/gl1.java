/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A loader wrapping another one.
 */
package com.google.android.gms.internal.ads;

public class gl1 {
    public final fl1 a;

    public gl1(fl1 loader) {
        this.a = loader;
    }
}
