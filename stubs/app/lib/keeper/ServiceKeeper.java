// Stand-in for the service-keeper library (not in the first commit, served nowhere): it holds the
// keeper's state for the app's watchdog (com.zaldadex.servicekeeper.service.WatcherService). The
// keeper runs once appContext and serviceToKeep are set; nothing in the first commit sets them, so
// the watchdog stays idle until a caller does.
package app.lib.keeper;

import android.content.Context;
import android.content.Intent;

public final class ServiceKeeper {
    /** The application context the keeper works with; null while the keeper is off. */
    public static Context appContext;
    /** The service that the watchdog keeps alive. */
    public static Class<?> serviceToKeep;

    private static final String PREFS_NAME = "service_keeper";

    private ServiceKeeper() {
    }

    public static boolean isRunning() {
        return appContext != null && serviceToKeep != null;
    }

    /** An int setting of the keeper (such as "sk_watcher_interval"), or def when it is not set. */
    public static int getInt(Context context, String key, int def) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, def);
    }

    /** Starts the kept service; a service that is already running just gets another start command. */
    public static void startServiceToKeep() {
        if (isRunning()) {
            appContext.startService(new Intent(appContext, serviceToKeep));
        }
    }
}
