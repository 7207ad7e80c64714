/*
 * Stand-in for the Soma ad SDK's logger (not served here).
 */
package net.galdelio.ad.api.utils;

import android.util.Log;

public final class SomaLogger {
    private SomaLogger() {
    }

    public static void d(String message) {
        Log.d("SomaSdk", message);
    }
}
