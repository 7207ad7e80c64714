package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * App helper (R8 moved it into this package): dp to pixels.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** Pixels for dp at the screen density, rounded to the nearest pixel. */
    public static int dpToPx(Context context, float dp) {
        return app.tts.AppUtils.dpToPx(context, dp);
    }
}
