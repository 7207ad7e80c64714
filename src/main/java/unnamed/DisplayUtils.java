package unnamed;

import android.content.Context;

/** Converts dp to pixels with the screen's density. */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static float dpToPx(Context context, float dp) {
        return RtlUtils.dpToPx(dp);
    }
}
