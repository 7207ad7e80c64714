/*
 * Stand-in for a shrunk Google Mobile Ads SDK class (not served here) that the app keeps as static
 * fields; it holds only the kind it was made with.
 */
package com.google.android.gms.internal.ads;

public final class j11 {
    public final int kind;

    public j11(int kind) {
        this.kind = kind;
    }
}
