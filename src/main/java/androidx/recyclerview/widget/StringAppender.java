package androidx.recyclerview.widget;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLogger;

/**
 * The app's shrunk string-building helpers.
 */
public final class StringAppender {

    private StringAppender() {
    }

    /** builder followed by first and second, as a string. */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Logs builder followed by first and second to the ad code's event log. */
    public static void logAppended(StringBuilder builder, String first, String second, AdLogger logger, Context context) {
        logger.log(context, appendBoth(builder, first, second));
    }
}
