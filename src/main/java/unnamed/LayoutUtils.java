package unnamed;

import android.content.Context;

/** Layout choice of the legacy screens: the compact layout on screens under 600 dp high. */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static boolean useCompactLayout(Context context) {
        return context.getResources().getConfiguration().screenHeightDp < 600;
    }
}
