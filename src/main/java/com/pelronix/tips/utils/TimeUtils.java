package com.pelronix.tips.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration texts of the tips screens.
 */
public class TimeUtils {

    /** The day of the time, as yyyy-MM-dd. */
    public static String formatDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(timeMillis));
    }

    /** A duration in whole seconds, as "Ns": 2500 ms gives "2s". */
    public static String formatDuration(long durationMillis) {
        return (durationMillis / 1000) + "s";
    }
}
