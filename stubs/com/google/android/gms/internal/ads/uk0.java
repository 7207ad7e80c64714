/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. An ad listener; it records whether it is attached.
 */
package com.google.android.gms.internal.ads;

public class uk0 implements hm0 {
    public boolean attached;

    @Override
    public void a() {
        attached = false;
    }

    @Override
    public void b() {
        attached = true;
    }
}
