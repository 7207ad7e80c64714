package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Small string helpers: a debug log of a labelled number, and appending a padded number pair to a
 * builder.
 */
public final class StringLogUtils {

    private StringLogUtils() {
    }

    /** Logs label + value under tag, e.g. ("onCountDownAnim: ", 3, "ActionFragment"). */
    public static void logValue(String label, int value, String tag) {
        Log.d(tag, label + value);
    }

    /** Appends prefix, number, separator and value, e.g. ("0", 7, '&', 12) appends "07&12". */
    public static StringBuilder appendNumberPair(StringBuilder sb, String prefix, int number, char separator, int value) {
        return sb.append(prefix).append(number).append(separator).append(value);
    }
}
