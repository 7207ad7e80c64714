package com.pelronix.tips.utils;

import android.content.Context;

/**
 * Events that a tips page reports through its script bridge, logged through the app's analytics.
 */
public class GaReporter {

    public static void report(Context context, String category, String action, String label, String value) {
        analytics.Analytics.logEvent(context, category, action + " " + label + " " + value);
    }
}
