/*
 * Stand-in for the Soma ad SDK's ad request (not served here): no ad network is reached, so every
 * request reports "no fill" to its listener.
 */
package net.galdelio.ad.api.utils;

import android.content.Context;

import net.galdelio.ad.api.listener.NetRequestListener;

public final class SomaHttpFunction {
    public static final String NO_FILL = "no fill";

    private SomaHttpFunction() {
    }

    public static void request(Context context, String params, NetRequestListener listener) {
        SomaLogger.d("request: " + params);
        listener.onError(NO_FILL);
    }
}
