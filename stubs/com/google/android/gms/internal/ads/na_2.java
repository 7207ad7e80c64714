/*
 * Stand-in for an Ad Manager request of the maker's ad mediation SDK (shrunk name na_2; not
 * served here): the ad unit to ask for.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class na_2 {
    public final Context context;
    public final String adUnitId;

    public na_2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
