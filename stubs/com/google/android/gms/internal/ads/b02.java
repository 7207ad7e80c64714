/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. The empty map B.
 */
package com.google.android.gms.internal.ads;

public final class b02 extends yy1 {
    public static final yy1 B = new b02();
}
