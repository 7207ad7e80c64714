package lib.app.base.core.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

/**
 * The service keeper's service checks and log.
 */
public final class KeeperUtils {
    private static final String TAG = "ServiceKeeper";

    private KeeperUtils() {
    }

    /** Whether a service of this app with the given class name is running. */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && className.equals(info.service.getClassName())
                    && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void log(Context context, String message) {
        Log.d(TAG, message);
    }

    /** Logs an error of the keeper; code tells the place it happened. */
    public static void reportError(Context context, Throwable error, int code) {
        Log.e(TAG, "error " + code, error);
    }
}
