/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. A task that starts the signal futures.
 */
package com.google.android.gms.internal.ads;

public interface p12 {
    j22 zza_3();
}
