/*
 * Reacts to system broadcasts and to the app's own alarm-job broadcast. onReceive hands each
 * intent to postHandler on a worker thread. Boot, locked boot and time zone changes run a
 * ReminderUpdateTask and re-initialise steps. The package-prefixed alarm action resets the current
 * date on type 10 and calls ReminderUtils.update on type 16. Counting is restarted only for the
 * actions postHandler accepts, and only while it should be alive; otherwise a boot zeroes
 * key_last_start_date.
 */
package com.zaldadex.pedometer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.prefs.TimestampedPreferences;
import app.keycache.PackageKeyCache;
import app.reminder.ReminderUpdateTask;
import app.pedometer.util.AlarmScheduler;

import com.zaldadex.pedometer.data.DateUtils;
import com.zaldadex.pedometer.utils.ReminderUtils;
import com.zaldadex.pedometer.utils.StepUtils;

public class PedometerReceiver extends BroadcastReceiver {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The work runs on a new thread so onReceive returns at once; goAsync keeps the broadcast,
        // and with it the process, alive until the work has finished.
        final PendingResult pendingResult = goAsync();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    postHandler(context, intent, DEFAULT_TYPE);
                } finally {
                    pendingResult.finish();
                }
            }
        }).start();
    }

    private void postHandler(Context con, Intent intent, int defaultType) {
        String action = intent.getAction();
        if (action == null) {
            // A null action becomes "" so that none of the equals checks below needs a null test.
            action = "";
        }
        // Read once, before anything else runs; every later branch uses this snapshot, even after
        // tryInitSteps.
        boolean shouldAlive = StepUtils.isShouldAlive(con);
        // Marks whether counting may be restarted at the end: true for boot, locked boot, time
        // zone change and user present, false for all other actions unless the alarm branch sets
        // it for type 10.
        boolean rv = true;

        if ("android.intent.action.BOOT_COMPLETED".equals(action)
                || "android.intent.action.LOCKED_BOOT_COMPLETED".equals(action)
                || Intent.ACTION_TIMEZONE_CHANGED.equals(action)
        ) {
            Context appCon = con.getApplicationContext();
            new ReminderUpdateTask(appCon).run();
            if (shouldAlive) {
                StepUtils.tryInitSteps(con);
            }

        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
        } else {
            rv = false;
        }
        Log.d("PedometerReceiver", "onReceive " + action + ", should alive " + shouldAlive + ",pid: " + android.os.Process.myPid());

        // The alarm action name is built from the package prefix at run time, so it is checked
        // here; it fell into the else branch above, which means rv starts as false.
        if (PackageKeyCache.withPackagePrefix(con, ".ACTION_BROADCAST_ALARM_JOB").equals(action)) {
            int type = intent.getIntExtra("type", 0);
            boolean reminder = false;
            switch (type) {
                // date changed
                case 10:
                    rv = true;
                    DateUtils.resetNowDate();
                    long now = System.currentTimeMillis();
                    Intent changedIntent = new Intent(PackageKeyCache.withPackagePrefix(con, ".ACTION_BROADCAST_DATE_CHANGED")).setPackage(con.getPackageName());
                    con.sendBroadcast(changedIntent);
                    // When counting is off, the startCount branch at the end will not run, so
                    // steps are initialised here instead.
                    if (!shouldAlive) {
                        StepUtils.tryInitSteps(con);
                    }
                    break;
                // reminder
                case 16:
                    reminder = true;
                    break;
            }
            // Every alarm type, including ones the switch does not list, is passed on; the
            // reminder update runs only after this call.
            AlarmScheduler.handleAlarm(con, type);
            if (reminder) {
                ReminderUtils.update(con);
            }

        }

        if (shouldAlive) {
            if (rv) {
                StepUtils.startCount(con, null);
            }
        } else {

            if ("android.intent.action.BOOT_COMPLETED".equals(action)
                    || "android.intent.action.LOCKED_BOOT_COMPLETED".equals(action)
            ) {
                // The config preferences are cast to TimestampedPreferences to reach its editor
                // implementation.
                TimestampedPreferences prefs = (TimestampedPreferences) StepUtils.getConfigSP(con);
                TimestampedPreferences.EditorImpl e = (TimestampedPreferences.EditorImpl) prefs.edit();
                e.putLong("key_last_start_date", 0L);
                e.apply();
            }
        }
    }
}
