/*
 * Stand-in for a boolean flag of the ads SDK's internals (shrunk name ss; not served here): the
 * flag reads as off.
 */
package com.google.android.gms.internal.ads;

public final class ss {
    public static final ss a = new ss();

    private ss() {
    }

    public Object e() {
        return Boolean.FALSE;
    }
}
