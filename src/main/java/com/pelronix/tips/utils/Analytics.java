package com.pelronix.tips.utils;

import android.content.Context;

/**
 * Events of the tips screens, logged through the app's analytics under the "Tips" event.
 */
public class Analytics {

    private static final String EVENT = "Tips";

    public static void logEnter(Context context) {
        analytics.Analytics.logEvent(context, EVENT, "enter list");
    }

    public static void logDailyEnter(Context context) {
        analytics.Analytics.logEvent(context, EVENT, "first enter today");
    }

    public static void logStayTime(Context context, String duration) {
        analytics.Analytics.logEvent(context, EVENT, "list stay " + duration);
    }

    public static void logPostViewed(Context context, int postId) {
        analytics.Analytics.logEvent(context, EVENT, "post viewed " + postId);
    }

    public static void logLastPosition(Context context, int position) {
        analytics.Analytics.logEvent(context, EVENT, "last position " + position);
    }
}
