/*
 * Stand-in for the request options of the maker's ad mediation SDK (shrunk name zq1; not served
 * here): one flag given by the caller.
 */
package com.google.android.gms.internal.ads;

public class zq1 {
    public final boolean flag;

    public zq1(boolean flag) {
        this.flag = flag;
    }
}
