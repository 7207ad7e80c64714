package app.lib.keeper.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaldadex.servicekeeper.service.WatcherService;

/**
 * While the watchdog lives, screen-on and unlock events restart it and the kept service when the
 * keeper runs.
 */
public final class KeeperMonitor {
    private static BroadcastReceiver receiver;

    private KeeperMonitor() {
    }

    public static synchronized void start(Context context) {
        if (context == null || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WatcherService.restartService(context);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.getApplicationContext().registerReceiver(receiver, filter);
    }

    public static synchronized void stop(Context context) {
        if (context == null || receiver == null) {
            return;
        }
        context.getApplicationContext().unregisterReceiver(receiver);
        receiver = null;
    }
}
