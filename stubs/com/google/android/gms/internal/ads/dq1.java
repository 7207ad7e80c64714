/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. A step run on a loaded result when flag is.c is on.
 */
package com.google.android.gms.internal.ads;

public interface dq1 {
    void d();
}
