/*
 * Keeps the step-count notification in step with the counter. Status broadcasts (onAction) and
 * start commands (onStartCommand) deliver steps and calories, and the callers throttle by a change
 * in value or a 500 ms gap before calling updateNotification, which builds the notification
 * through CounterService.buildNotification. From onCreate until onDestroy, a WeakHandler sends a
 * status-request broadcast every minute. The running flag gates onStartCommand and is cleared on
 * each self-stop path. onDestroy uses it to decide whether to broadcast an unexpected close. It
 * also unregisters the receivers that onCreate registered.
 */
package com.zaldadex.pedometer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;

import app.prefs.TimestampedPreferences;
import app.prefs.WeakBroadcastReceiver;
import app.prefs.WeakHandler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.pedometer.util.RandomHolder;

import com.zaldadex.pedometer.receiver.PedometerReceiver;
import com.zaldadex.pedometer.data.DateUtils;
import com.zaldadex.pedometer.utils.CalcUtils;
import com.zaldadex.pedometer.utils.StepUtils;

public class NotificationService extends Service implements WeakHandler.MessageCallback, WeakBroadcastReceiver.Listener {

    /**
     * Obtained in onCreate and set to null in onDestroy, after notification id 1 is cancelled.
     */
    public NotificationManager notificationManager = null;
    public WeakBroadcastReceiver<NotificationService> statusReceiver = null;
    public PendingIntent contentIntent = null;
    public PedometerReceiver pedometerReceiver = null;
    public PendingIntent guideClosePendingIntent = null;
    /**
     * lastSteps, lastCalorie and lastUpdateTime hold the arguments and time of the latest
     * updateNotification call. The time is in elapsedRealtime milliseconds and feeds the 500 ms
     * throttle.
     */
    public int lastSteps;
    public double lastCalorie;
    public long lastUpdateTime = 0;
    /**
     * Set in onCreate and cleared before each stopSelf call, so it is still true in onDestroy only
     * when the service ended some other way.
     */
    public boolean running;
    public WeakHandler<NotificationService> handler = null;

    /**
     * Cached on Android 8 and later so that the channel is looked up or created only once.
     */
    public NotificationChannel channel = null;

    @Override
    public void onMessage(Message msg) {
        // Message 300 reschedules itself every 60000 ms; the loop ends only when onDestroy removes
        // the handler's messages. Send failures are swallowed so that the loop keeps running.
        if (msg.what == 300) {
            Intent intent = new Intent("com.zaldadex.pedometer.BROADCAST_NOTIFY_STATUS");
            intent.setPackage(getPackageName());
            try {
                sendBroadcast(intent);
            } catch (Throwable t) {
            }
            handler.sendEmptyMessageDelayed(300, 60000);
        }
    }

    @Override
    public void onAction(Context context, String action, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("MyNotificationService", "onReceive " + action);
        if ("com.zaldadex.pedometer.BROADCAST_STATUS".equals(action)) {
            if (bundle != null) {
                int steps = bundle.getInt("bundle_key_steps", 0);
                int seconds = bundle.getInt("bundle_key_seconds", 0);
                double calorie = bundle.getDouble("bundle_key_calorie", 0);

                double speed = bundle.getDouble("bundle_key_now_speed", 0);

                // The latest values are stored in StepUtils' static fields before any
                // redraw.
                StepUtils.STEPS = steps;
                StepUtils.SECONDS = seconds;
                StepUtils.TOTAL_CALORIES = calorie;
                StepUtils.TEMP_SPEED = speed;

                CalcUtils calcUtils = CalcUtils.getInstance(context);
                float[] values = StepUtils.WATER_CUP_LIST;
                int goal = StepUtils.getGoal(context);

                long todayStart = DateUtils.getNowDate();
                // Keeps StepUtils.LOAD_DATE at the start of the current day.
                if (StepUtils.LOAD_DATE != todayStart) {
                    StepUtils.LOAD_DATE = todayStart;
                }
                boolean needUpdateNotify = false;
                // Throttle example: with lastSteps 100, steps 100, an unchanged calorie and
                // lastUpdateTime 10000, a status at elapsed 10400 is skipped and one at 10501 goes
                // through. Passing true means updateNotification only records the values and
                // checks the preference; it does not rebuild the notification.
                if (steps != lastSteps
                        || calorie != lastCalorie
                        || SystemClock.elapsedRealtime() > lastUpdateTime + 500) {
                    needUpdateNotify = true;
                }
                if (needUpdateNotify)
                    updateNotification(steps, calorie, true);
                // Sent for every status broadcast with a bundle, whether or not the throttle let
                // the update through.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_LOCAL_BROADCAST_STEP_UPDATE"));
                // Today's data is reset only after the notification values have been recorded.
                if (bundle.getBoolean("bundle_key_date_changed", false)) {
                    StepUtils.resetTodayData(context);
                }
            }
        } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_START_PAUSE".equals(action)) {
            toggleStartPause();
        } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_GUIDE_CLOSE_NOTIFICATION".equals(action)) {
            // Opens the main screen with the extra "ACTION_SHOW_NOTIFICATION". NEW_TASK is
            // required because the start comes from a service context, not an activity.
            Intent en = StepUtils.getMainIntent(this);
            en.putExtra("extra", "ACTION_SHOW_NOTIFICATION");
            en.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            StepUtils.startActivity(this, en);
        } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE".equals(action)) {
            Log.d("MyNotificationService", "startSensorListenerService");
            if (StepUtils.isShouldAlive(this)) {
                StepUtils.startCount(this, null);
            }
        } else if ("com.zaldadex.pedometer.BROADCAST_CONFIG".equals(action)) {
            // Redraws with the last known values; false makes updateNotification rebuild the
            // notification.
            updateNotification(lastSteps, lastCalorie, false);
        } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_CHECK_CLOSE_NOTIFY".equals(action)) {
            // running is cleared before stopSelf so that onDestroy does not broadcast an
            // unexpected close.
            if (!StepUtils.isShouldAlive(this)) {
                running = false;
                stopSelf();
            }
        }
    }

    public final void toggleStartPause() {
        // A counting pedometer is stopped. Otherwise the counter starts and the main screen
        // opens.
        if (StepUtils.isShouldAlive(this)) {
            StepUtils.stopCount(this);
        } else {
            StepUtils.startCount(this, null);

            Intent en = StepUtils.getMainIntent(this);

            en.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            StepUtils.startActivity(this, en);
            // true records the cached values without rebuilding the notification.
            updateNotification(lastSteps, lastCalorie, true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Always records the values and the time first. If key_notification is false (it defaults to
     * true), notification 1 is cancelled and nothing more happens. When noSound is true it returns
     * before building; only false leads to a posted notification.
     */
    public final void updateNotification(int steps, double calorie, boolean noSound) {

        lastUpdateTime = SystemClock.elapsedRealtime();
        lastSteps = steps;
        lastCalorie = calorie;

        if (!((TimestampedPreferences) StepUtils.getConfigSP(this)).preferences.getBoolean("key_notification", true)) {
            if (notificationManager != null) {
                notificationManager.cancel(1);
            }
            return;
        }
        if (noSound) {
            return;
        }

        int flagUpdateCurrent = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE is added only from Android 6, the first level that defines it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flagUpdateCurrent |= PendingIntent.FLAG_IMMUTABLE;
        }

        // A random request code gives a distinct PendingIntent on each call, instead of updating
        // one shared entry.
        contentIntent = PendingIntent.getActivity(this, RandomHolder.getRandom().nextInt(), StepUtils.getMainIntent(this), flagUpdateCurrent);
        // The close intent is created once, with request code 2, and reused on later calls.
        if (guideClosePendingIntent == null) {
            Intent close_intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_GUIDE_CLOSE_NOTIFICATION");
            close_intent.setPackage(getPackageName());
            guideClosePendingIntent = PendingIntent.getBroadcast(this, 2, close_intent, flagUpdateCurrent);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channel == null) {
                // An existing channel is reused; otherwise one is created with low importance.
                channel = notificationManager.getNotificationChannel("step_counter_channel");
                if (channel == null) {
                    channel = new NotificationChannel("step_counter_channel", getString(R.string.step_counter_channel),
                            NotificationManager.IMPORTANCE_LOW);
                    notificationManager.createNotificationChannel(channel);
                }
            }
        }

        Notification notification = CounterService.buildNotification(this, "step_counter_channel", steps, StepUtils.getGoal(this),
                calorie, contentIntent, guideClosePendingIntent);
        // buildNotification may return null, and then nothing is posted.
        if (notification != null)
            notificationManager.notify(1, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created first because the last step of onCreate posts message 300 to it.
        handler = new WeakHandler<>(this);
        Log.d("MyNotificationService", "onCreate");
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        statusReceiver = new WeakBroadcastReceiver<>(this);
        IntentFilter intentFilter = new IntentFilter("com.zaldadex.pedometer.BROADCAST_STATUS");
        intentFilter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_START_PAUSE");
        intentFilter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_GUIDE_CLOSE_NOTIFICATION");
        intentFilter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE");
        intentFilter.addAction("com.zaldadex.pedometer.BROADCAST_CONFIG");
        intentFilter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_LANGUAGE_CHANGED");
        intentFilter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_CHECK_CLOSE_NOTIFY");

        intentFilter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_CLICK_ALARM_TYPE1");
        intentFilter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_CLICK_ALARM_TYPE2");
        intentFilter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_CLICK_REMINDER");
        intentFilter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_CLICK_GOAL");
        intentFilter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_CLICK_NEW_RECORD");

        // Not exported, so only this app's broadcasts reach it. The senders in this class set the
        // package. Before Android 13 the flag is not known, so a permission that only this app
        // holds stands for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(statusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(statusReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);

        // Registered at runtime from Android 8, where implicit system broadcasts such as these no
        // longer reach manifest-declared receivers.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pedometerReceiver = new PedometerReceiver();
            intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            intentFilter.addAction(Intent.ACTION_BATTERY_LOW);
            intentFilter.addAction(Intent.ACTION_BATTERY_OKAY);
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            registerReceiver(pedometerReceiver, intentFilter);
        }


        running = true;

        // Starts the one-minute status loop at once.
        handler.sendEmptyMessage(300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the status loop before the receivers and the notification are torn down.
        handler.removeCallbacksAndMessages(null);
        Log.d("MyNotificationService", "onDestroy");
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }

        if (pedometerReceiver != null) {
            unregisterReceiver(pedometerReceiver);
            pedometerReceiver = null;
        }
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }

        notificationManager = null;

        // Reached only when no stop path in this class cleared running first.
        if (running) {
            Intent localIntent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE");
            localIntent.setPackage(getPackageName());
            sendBroadcast(localIntent);

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass result is returned unchanged on every path.
        int rv = super.onStartCommand(intent, flags, startId);
        // Once running is false, later start commands are ignored.
        if (!running)
            return rv;

        Log.d("MyNotificationService", "onStartCommand");
        if (intent != null) {
            String action = intent.getAction();
            // Both extras must be present; an intent with only one of them falls through to the
            // action check.
            if (intent.hasExtra("bundle_key_steps") && intent.hasExtra("bundle_key_calorie")) {
                int steps = intent.getIntExtra("bundle_key_steps", 0);
                double calorie = intent.getDoubleExtra("bundle_key_calorie", 0);
                // Stays false when the quit extra is missing; it is true only when the extra is
                // present and false. It is passed on as noSound, so a quit or missing flag always
                // forces a rebuild, while a running counter only records its values.
                Boolean counterRunning = false;
                if (intent.hasExtra("bundle_key_counter_is_quit")) {
                    counterRunning = !intent.getBooleanExtra("bundle_key_counter_is_quit", true);
                }

                if (steps != lastSteps
                        || calorie != lastCalorie
                        || SystemClock.elapsedRealtime() > lastUpdateTime + 500
                        || !counterRunning) {
                    updateNotification(steps, calorie, counterRunning);
                }
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_START_PAUSE".equals(action)) {
                // Steps are initialised, and the cached values seeded from StepUtils, before
                // toggling, so that a later redraw shows current numbers.
                StepUtils.tryInitSteps(this);
                lastSteps = StepUtils.STEPS;
                lastCalorie = StepUtils.TOTAL_CALORIES;
                toggleStartPause();
            }
        }
        // Checked after every command, so the service stops itself whenever counting should not be
        // alive.
        if (!StepUtils.isShouldAlive(this)) {
            running = false;
            stopSelf();
        }
        return rv;
    }
}
