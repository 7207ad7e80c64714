/*
 * Stand-in for the FIPS switch of the crypto library bundled in the ads SDK (shrunk name v52; not
 * served here): FIPS-only mode is off, and a is the logger it reports through.
 */
package com.google.android.gms.internal.ads;

import java.util.logging.Logger;

public final class v52 {
    public static final Logger a = Logger.getLogger(v52.class.getName());

    private v52() {
    }

    public static boolean a() {
        return false;
    }
}
