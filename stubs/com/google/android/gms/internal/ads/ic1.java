/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. A signal source: name a, flags b and c, value d.
 */
package com.google.android.gms.internal.ads;

public class ic1 {
    public final String a;
    public final boolean b;
    public final boolean c;
    public final Object d;

    public ic1(String name, boolean first, boolean second, Object value) {
        this.a = name;
        this.b = first;
        this.c = second;
        this.d = value;
    }
}
