/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. A holder of the current ad listener: f swaps it in, zza_2 clears it.
 */
package com.google.android.gms.internal.ads;

public interface cd1 {
    void f(Object listener);

    void zza_2();
}
