package fg;

import android.content.Context;

import app.permission.guide.GuideConfigProvider;

/**
 * Network helpers.
 */
public final class d_2 {

    private d_2() {
    }

    /**
     * Whether the device has a connected network (GuideConfigProvider.isNetworkAvailable).
     */
    public static boolean b(Context context) {
        return GuideConfigProvider.isNetworkAvailable(context);
    }
}
