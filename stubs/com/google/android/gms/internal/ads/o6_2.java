/*
 * Stand-in for the APK signature verifier's "not signed" exception that the ads SDK bundles
 * (shrunk name o6_2; not served here).
 */
package com.google.android.gms.internal.ads;

public class o6_2 extends Exception {
    public o6_2(String message) {
        super(message);
    }
}
