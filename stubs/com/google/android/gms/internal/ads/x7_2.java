/*
 * Stand-in for a shrunk Tink HPKE key-encapsulation class (an ads SDK dependency merged into
 * app.tts.AppUtils; not used by the app): it only keeps its key-derivation function.
 */
package com.google.android.gms.internal.ads;

public class x7_2 implements xa.s6_2 {
    public final xa.o6_2 kdf;

    public x7_2(xa.o6_2 kdf) {
        this.kdf = kdf;
    }
}
