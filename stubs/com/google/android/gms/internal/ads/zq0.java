/*
 * Stand-in for a listener type of the Google Mobile Ads SDK (not served here); no ad ever calls it.
 */
package com.google.android.gms.internal.ads;

public interface zq0 {
    void zza();
}
