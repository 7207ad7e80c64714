package app.permission.guide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Shared helper of the guide and download screens: the process-wide instance and the network
 * check. The ad listeners receive an instance as the info of a loaded or clicked ad.
 */
public class GuideConfigProvider {

    public static GuideConfigProvider instance;

    public static synchronized GuideConfigProvider getInstance() {
        if (instance == null) {
            instance = new GuideConfigProvider();
        }
        return instance;
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
