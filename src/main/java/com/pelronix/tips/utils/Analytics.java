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

    /** An event of a tips page (page 103 is the post detail), with its detail text. */
    public static void report(Context context, int page, String detail) {
        analytics.Analytics.logEvent(context, EVENT, "page " + page + " " + detail);
    }

    public static void report(Context context, int page, int postId) {
        analytics.Analytics.logEvent(context, EVENT, "page " + page + " share " + postId);
    }

    public static void reportError(Context context, String detail) {
        analytics.Analytics.logEvent(context, EVENT, "error " + detail);
    }

    public static void reportLoadTime(Context context, int page, int postId, long millis) {
        analytics.Analytics.logEvent(context, EVENT, "page " + page + " post " + postId + " loaded in " + millis + "ms");
    }

    public static void reportNavigateNext(Context context, int page, int postId) {
        analytics.Analytics.logEvent(context, EVENT, "page " + page + " next post " + postId);
    }

    public static void reportNavigatePrevious(Context context, int page, int postId) {
        analytics.Analytics.logEvent(context, EVENT, "page " + page + " previous post " + postId);
    }

    public static void reportReadTime(Context context, int page, int postId, long millis) {
        analytics.Analytics.logEvent(context, EVENT, "page " + page + " post " + postId + " read " + millis + "ms");
    }

    /** A post detail closed before its page had loaded. */
    public static void reportNotLoaded(Context context, int postId) {
        analytics.Analytics.logEvent(context, EVENT, "post " + postId + " closed before loaded");
    }
}
