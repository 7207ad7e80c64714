/*
 * Stand-in for the ad size value of the Google Mobile Ads SDK (not served here): width a, height b,
 * and c for the special (fluid) size.
 */
package com.google.android.gms.internal.ads;

public final class sm1 {
    public final int a;
    public final int b;
    public final boolean c;

    public sm1(int width, int height, boolean special) {
        this.a = width;
        this.b = height;
        this.c = special;
    }
}
