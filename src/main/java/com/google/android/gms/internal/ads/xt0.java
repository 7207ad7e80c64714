package com.google.android.gms.internal.ads;

/**
 * A switch of the workout data code: y turns its debug output on. SdkInitializer turns it off.
 */
public final class xt0 {
    public static boolean y;

    private xt0() {
    }
}
