package com.zaldadex.servicekeeper.service;

import app.lib.keeper.ServiceKeeper;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import lib.app.base.core.utils.KeeperUtils;

/**
 * Starts WatcherService again when the keeper is on but the watchdog service is not running.
 */
public class WatcherPeriodReceiver extends BroadcastReceiver {
    public static long lastReceiveMillis = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        long now = System.currentTimeMillis();
        // Broadcasts within 800 ms of the last handled one are dropped. lastReceiveMillis starts
        // at -1, so the first one always passes.
        if (now - lastReceiveMillis > 800) {
            lastReceiveMillis = now;
            if (ServiceKeeper.isRunning() && !KeeperUtils.isServiceRunning(context, WatcherService.class.getName())) { //看门狗没有运行，启动它
                Intent i = new Intent();
                i.setComponent(new ComponentName(context.getPackageName(), WatcherService.class.getName()));
                try {
                    KeeperUtils.log(context, "WatcherService start from WatcherPeriodReceiver.onReceive");
                    context.startService(i);
                } catch (Exception e2) {
                    KeeperUtils.reportError(context, e2, 52);
                }

            }
        }
    }
}
