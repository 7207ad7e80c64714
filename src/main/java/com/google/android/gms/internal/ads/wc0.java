package com.google.android.gms.internal.ads;

/**
 * The explore feed's test status: the message that its UI test module shows. Nothing in the
 * program sets one, so it stays empty.
 */
public final class wc0 {

    private static final wc0 INSTANCE = new wc0();

    public String a = "";

    private wc0() {
    }

    public static wc0 a() {
        return INSTANCE;
    }
}
