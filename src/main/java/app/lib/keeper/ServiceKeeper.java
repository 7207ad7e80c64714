package app.lib.keeper;

import android.content.Context;
import android.content.Intent;

import com.zaldadex.servicekeeper.service.WatcherService;

/**
 * The keeper's state for the watchdog (WatcherService): it runs while appContext and
 * serviceToKeep are set, from start until stop.
 */
public final class ServiceKeeper {
    /** The application context the keeper works with; null while the keeper is off. */
    public static Context appContext;
    /** The service that the watchdog keeps alive. */
    public static Class<?> serviceToKeep;

    private static final String PREFS_NAME = "service_keeper";

    private ServiceKeeper() {
    }

    /**
     * Keeps the service alive: the watchdog starts it again every watcherInterval milliseconds and
     * after screen-on, until stop.
     */
    public static void start(Context context, Class<?> service, int watcherInterval) {
        appContext = context.getApplicationContext();
        serviceToKeep = service;
        appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putInt("sk_watcher_interval", watcherInterval).apply();
        WatcherService.restartSelf(appContext);
    }

    /** Stops keeping the service and stops the watchdog; the kept service itself runs on. */
    public static void stop(Context context) {
        appContext = null;
        serviceToKeep = null;
        WatcherService.stopWatcher(context);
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
