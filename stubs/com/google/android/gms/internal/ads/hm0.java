/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. A listener that is detached (a) and attached (b).
 */
package com.google.android.gms.internal.ads;

public interface hm0 {
    void a();

    void b();
}
