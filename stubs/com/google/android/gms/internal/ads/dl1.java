/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A request source with its executor.
 */
package com.google.android.gms.internal.ads;

public class dl1 {
    public final Object a;
    public final k22 b;

    public dl1(Object source, k22 executor) {
        this.a = source;
        this.b = executor;
    }
}
