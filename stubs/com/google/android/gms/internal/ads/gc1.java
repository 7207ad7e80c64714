/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. A signal: name a, value b.
 */
package com.google.android.gms.internal.ads;

public class gc1 {
    public final String a;
    public final Object b;

    public gc1(String name, Object value) {
        this.a = name;
        this.b = value;
    }
}
