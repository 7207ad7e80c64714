/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. A flag (c) read through e(); off.
 */
package com.google.android.gms.internal.ads;

public final class is {
    public static final is c = new is(Boolean.FALSE);

    private final Object value;

    private is(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
