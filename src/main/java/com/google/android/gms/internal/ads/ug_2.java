package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/**
 * Screen helpers (dp to px, display height and width) and the app's debug log.
 */
public final class ug_2 {
    private static final String TAG = "WorkoutHelper";

    private ug_2() {
    }

    public static int k(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void l(String message) {
        Log.d(TAG, message);
    }

    public static int m(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int n(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void o(String event, String detail) {
        Log.d(TAG, event + ": " + detail);
    }
}
