/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A loader built from its parts.
 */
package com.google.android.gms.internal.ads;

public class xk1 implements rl1 {
    public final gl1 a;
    public final dl1 b;
    public final Object c;
    public final Object d;
    public final k22 e;

    public xk1(gl1 fallback, dl1 source, Object config, Object settings, k22 executor) {
        this.a = fallback;
        this.b = source;
        this.c = config;
        this.d = settings;
        this.e = executor;
    }
}
