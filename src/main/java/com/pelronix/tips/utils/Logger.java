package com.pelronix.tips.utils;

import android.util.Log;

/**
 * Debug log of the tips screens, under one tag.
 */
public class Logger {

    private static final String TAG = "Tips";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
