package fg;

import android.content.Context;

import app.permission.guide.GuideConfigProvider;

/**
 * Network helpers.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Whether the device has a connected network (GuideConfigProvider.isNetworkAvailable).
     */
    public static boolean isNetworkAvailable(Context context) {
        return GuideConfigProvider.isNetworkAvailable(context);
    }
}
