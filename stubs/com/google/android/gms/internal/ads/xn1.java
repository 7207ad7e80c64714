/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A request component: b holds the request settings B.
 */
package com.google.android.gms.internal.ads;

public class xn1 {
    public final Settings b = new Settings();

    public static class Settings {
        public Object B;
    }
}
