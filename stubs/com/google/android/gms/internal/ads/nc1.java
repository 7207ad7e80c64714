/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. An ad presenter holding its current listener C.
 */
package com.google.android.gms.internal.ads;

public class nc1 {
    public hm0 C;
}
