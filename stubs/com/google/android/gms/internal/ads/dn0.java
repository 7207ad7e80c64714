/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.core.ConfigApplier; ads load nothing. An ad loader holding its config handlers d.
 */
package com.google.android.gms.internal.ads;

public class dn0 {
    public cl d;
}
