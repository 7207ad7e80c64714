/*
 * On any broadcast delivered to it, logs the action and process id, then restarts step counting
 * through StepUtils.startCount, but only when StepUtils.isShouldAlive reports that counting should
 * be running.
 */
package com.zaldadex.pedometer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zaldadex.pedometer.utils.StepUtils;

public class OnUpgradeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("OnUpgradeReceiver", new StringBuilder("onReceive ").append(intent.getAction()).append(",pid: ").append(android.os.Process.myPid()).toString());
        if (StepUtils.isShouldAlive(context)) {
            StepUtils.startCount(context, null);
        }
    }
}
