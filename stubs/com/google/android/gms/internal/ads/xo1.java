/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. A transform applied to a loaded result.
 */
package com.google.android.gms.internal.ads;

public interface xo1 {
    Object d_5(Object result);
}
