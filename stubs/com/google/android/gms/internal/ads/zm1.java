/*
 * Stand-in for an AdMob request of the maker's ad mediation SDK (shrunk name zm1; not served
 * here): the ad unit to ask for.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zm1 {
    public final Context context;
    public final String adUnitId;
    public String adhId;
    public String adsId;

    public zm1(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
