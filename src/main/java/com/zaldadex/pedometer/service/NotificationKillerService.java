/*
 * A bound-only service. onBind returns a LocalBinder, through which a caller in the same process
 * gets the service instance itself. Beyond that it only logs the process id on bind and logs its
 * destruction.
 */
package com.zaldadex.pedometer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class NotificationKillerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        Log.d("NotificationKiller", new StringBuilder("NotificationKiller: onBind() pid:").append(android.os.Process.myPid()).toString());
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public NotificationKillerService getService() {
            return NotificationKillerService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("NotificationKiller", "NotificationKiller: onDestroy()");
    }
}
