package com.google.android.gms.internal.ads;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date labels of the weight views.
 */
public final class DateFormatUtils {
    private DateFormatUtils() {
    }

    /** time as a short date, for example "Dec 15". */
    public static String formatDate(long time) {
        return new SimpleDateFormat("MMM d", Locale.getDefault()).format(time);
    }
}
