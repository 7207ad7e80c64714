/*
 * Stand-in for the request parameters of the maker's ad mediation SDK (shrunk name pr; not served
 * here): the ad unit and a Bundle of extras in w.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class pr {
    public final String adUnitId;
    public final Object w = new Bundle();

    public pr(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
