/*
 * Counts the user's steps in a foreground Android service and keeps today's StepInfo in memory, in
 * SharedPreferences and in the database. Sensor callbacks in onSensorChanged turn hardware counter
 * events or accelerometer swings into StepRange values. handleStepEvent converts counter readings
 * into deltas against the last saved reading, screens them with filterSteps and passes them
 * through addSteps, commitSteps and addStepsAndSave. Nearly all state changes go through the
 * WeakHandler: onMessage runs delayed commits, log batching, sensor re-registration and config
 * persistence, and sensor events that arrive off the main thread are posted there as
 * REQ_HANDLE_STEP_EVENT. onCreate queues REQ_REGISTER_SENSOR ahead of REQ_CONFIG_UPDATE, so
 * initSteps loads today's record before initSensors registers listeners and the broadcast
 * receiver. Database writes run on short-lived threads serialised by saveLock and report back with
 * REQ_STEP_INFO_SAVED.
 */
package com.zaldadex.pedometer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.pedometer.SettingActivity;
import com.zaldadex.pedometer.data.DatabaseUtils;
import com.zaldadex.pedometer.data.DateUtils;
import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.pedometer.model.StepInfoContainer;
import com.zaldadex.pedometer.utils.CalcUtils;
import com.zaldadex.pedometer.utils.ReminderUtils;
import com.zaldadex.pedometer.utils.SoftStepUtils;
import com.zaldadex.pedometer.utils.SpeedUtils;
import com.zaldadex.pedometer.utils.StepUtils;

import app.keycache.PackageKeyCache;
import androidx.core.content.res.ResourcesCompat;
import app.pedometer.util.CrashLogger;
import app.pedometer.util.RandomHolder;
import app.pedometer.util.ServiceBinder;
import app.pedometer.util.StepDetector;
import app.prefs.TimestampedPreferences;
import app.prefs.WeakHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Locale;

public class CounterService extends Service implements SensorEventListener, WeakHandler.MessageCallback {

    private static final String TAG = "CounterService";

    /**
     * Message codes for the WeakHandler, dispatched in onMessage; hasMessages and removeMessages
     * match on these values, so each must stay distinct or one chain would cancel or suppress
     * another.
     */
    private static final int REQ_REGISTER_SENSOR = 272;
    private static final int REQ_COMMIT_STEPS = 256;
    private static final int REQ_HANDLE_STEP_EVENT = 257;
    private static final int REQ_COMMIT_STEPS_FROM_DELAY = 261;
    private static final int REQ_CONFIG_UPDATE = 278;
    private static final int REQ_CONFIG_APPLY = 288;
    private static final int REQ_STEP_INFO_SAVED = 295;
    private static final int REQ_STORE_STEP_INFO = 296;
    private static final int REQ_UPDATE_NOTIFICATION = 297;
    private static final int REQ_CLOSE_CONTAINER = 290;
    private static final int REQ_CLOSE_SOFT = 289;
    private static final int REQ_OPEN_SOFT = 293;

    /**
     * Two soft-sensor polling chains: readSoftSensor(false) every 400 ms and readSoftSensor(true)
     * every 1000 ms, each re-armed by readSoftSensor itself.
     */
    private static final int REQ_SENSOR_TIMER = 275;
    private static final int REQ_SENSOR_TIMER_TYPE_1 = 277;

    private static final int REQ_RESET_DATE = 263;

    private static final int REQ_UNEXPECTED_CLOSE = 264;

    private static final int REQ_INIT_ALARM = 265;

    private static final int REQ_MAIN_LOG = 273;
    private static final int REQ_CACHE_LOG = 274;
    private static final int REQ_PERIODIC_DIGEST = 276;
    private static final int REQ_SOFT_ADD_STEPS = 291;
    private static final int REQ_DB_CACHE_DELAY = 294;
    private static final int REQ_RESCHEDULE_ALARM = 279;

    /**
     * Preference keys for the last accepted hardware counter reading (elapsed time, wall-clock
     * time, counter value) and for the learned milliseconds per step used by filterSteps.
     */
    private static final String SP_KEY_HARD_SAVE_TIME = "hard_save_time";
    private static final String SP_KEY_HARD_SAVE_DATE_TIME = "hard_save_date_time";
    private static final String SP_KEY_HARD_SAVE_STEP = "hard_save_step";
    private static final String SP_KEY_CACHE_SAVE_SPEED = "cache_save_speed";

    /**
     * Default milliseconds per step when no learned speed is stored; filterSteps multiplies it by
     * a step count to rebuild an implausible duration, e.g. 10 steps give 5500 ms.
     */
    private static final float DEFAULT_SPEED = 550.0F;

    /**
     * Static, so the locks outlive a single service instance; the long lock is held without a
     * timeout while counting from a non-hardware source with the screen off, the short one is a 10
     * s partial lock taken otherwise.
     */
    public static PowerManager.WakeLock longWakeLock;
    public static PowerManager.WakeLock shortWakeLock;
    /**
     * Weakly cached preferences object shared by all instances; getPreferences rebuilds it after
     * it is collected.
     */
    public static WeakReference<SharedPreferences> preferencesRef;
    /**
     * Result of the system property probe in buildNotification, computed once per process; null
     * until the first notification is built.
     */
    public static Boolean isVivoOs;
    /**
     * elapsedRealtime of the last BROADCAST_NOTIFY_STATUS; 0 means no ping yet, which
     * notifyStepsUpdate treats as not recent.
     */
    public long lastNotifyStatusTime;
    /**
     * True from onCreate; the pause broadcast clears it before stopSelf so onDestroy marks the
     * hardware baseline unsaved instead of announcing an unexpected close.
     */
    public boolean running;
    public WeakHandler<CounterService> handler = null;
    /**
     * Total of stepInfo after the latest addStepsAndSave; -1 until initSteps runs.
     */
    public int currentSteps = -1;

    /**
     * Total most recently written by a forced save; when it differs from currentSteps a forced
     * commit is queued 10 s later.
     */
    public int lastSavedSteps = -1;

    public StepInfo stepInfo = null;

    public StepInfoContainer stepInfoContainer = null;

    /**
     * Set at the end of initSteps; before that notifyStepsUpdate only schedules a commit and
     * commitSteps logs incoming steps as lost, since initSteps replaces the placeholder StepInfo
     * they were added to.
     */
    public boolean initialized = false;

    public boolean notificationEnabled = true;
    public boolean forceSoftware = false;
    /**
     * Wall-clock time of the last database write (set by the save thread and by initSteps);
     * addStepsAndSave forces a save when it is over 10 minutes old or on another day.
     */
    public long lastStepTime = System.currentTimeMillis();
    /**
     * Set when a background save completes, passed once to StepUtils.notifyOtherSteps and then
     * cleared by notifyStepsUpdate.
     */
    public boolean stepsPending = false;
    public boolean firstStart = true;

    /**
     * Chosen per device model in registerSensors; while the screen is off, the soft counter
     * collects steps into stepInfoContainer, and processScreenOffSteps later reconciles them with
     * hardware steps.
     */
    public boolean screenOffSoftMode = false;
    /**
     * Chosen per device model in registerSensors; switches handleStepEvent to the branch that also
     * admits readings taken after elapsed time went backwards and caps durations by sensorGap.
     */
    public boolean miMaxMode = false;
    /**
     * Tri-state caches: null means updateWakeLocks or deviceIdleMode must query PowerManager
     * again; screen broadcasts and the idle broadcast set or clear them.
     */
    public Boolean screenOff = null;
    public Boolean deviceIdle = null;
    public Boolean lastScreenOff = null;
    /**
     * Number of long wake-lock acquisitions made while the screen was off; reset whenever the
     * screen is on, and new long locks stop after 9999.
     */
    public int wakeCount = 0;
    /**
     * True once the current screen-off container has been reconciled, so handleStepEvent adds
     * hardware steps directly instead of comparing them with soft steps.
     */
    public boolean screenOffChecked = false;

    /**
     * elapsedRealtime of the last sensor event or screen transition; checkReRegisterListeners
     * re-registers sensors after 5 minutes without one, and 0 disables that check.
     */
    public long lastSensorTime = 0L;
    /**
     * Time of the last SharedPreferences snapshot; addStepsAndSave throttles snapshots to one per
     * 5 s using it.
     */
    public long lastCacheSaveTime = System.currentTimeMillis();

    public int stepGoal = 6000;

    public NotificationKillerConnection killerConnection = null;
    public PendingIntent activityIntent = null, closeIntent = null;
    public NotificationChannel stepChannel = null;

    /**
     * Minimum accelerometer swing for a soft step; applyConfig maps sensitivityLevel 1 to 5 onto
     * thresholds from 15 down to 1.1, so a higher level counts smaller movements.
     */
    public float sensitivity = 2.96F;
    public int sensitivityLevel = 2;

    /**
     * Copied into the detector's calibrated flag; when true, counter events carry the absolute
     * counter value in peak and handleStepEvent measures deltas against hardSaveStep.
     */
    public boolean hardTimestampMode = true;
    /**
     * 0 when nothing is registered, otherwise a Sensor.TYPE_* constant; unregisterSensors resets
     * it so registerSensors chooses again.
     */
    public int sensorType = 0;

    /**
     * Zero-length array used only as a monitor so background saves write one at a time.
     */
    public final byte[] saveLock = new byte[0];
    /**
     * Read by background save threads; once onDestroy sets it, queued saves return without
     * writing.
     */
    public volatile boolean destroyed = false;

    /**
     * Hardware baseline: -1 means not loaded yet and loadHardSaveState reads it; hardSaveTime of
     * Long.MAX_VALUE means no reading has been saved, which handleStepEvent treats as unsaved.
     */
    public long hardSaveTime = -1L, hardSaveDateTime = -1L;
    public int hardSaveStep = -1;
    /**
     * Learned milliseconds per step; negative until loaded, then blended by filterSteps and
     * persisted by cacheStepInfo.
     */
    public float cacheSaveSpeed = -1.0F;

    /**
     * Set by handleStepEvent when a reading is rejected as going backwards (-1) or too fast (-2);
     * minusStep and tooFastStep hold the counter value first rejected.
     */
    public boolean minusState = false, tooFastState = false;
    public int tooFastStep = 0, minusStep = 0;

    /**
     * Accumulated intervals of counter events whose delta was zero; handleStepEvent hands them to
     * filterSteps through StepRange width and height as spare time for a burst that looks too
     * fast.
     */
    public int zeroTimeTotal = 0, zeroTimeStep = 0;
    public int zeroStepCount = 0;
    public boolean zeroStepFlag = false;

    public StepDetector stepDetector = null;
    /**
     * Holds the longest sensor silence measured by checkReRegisterListeners; handleStepEvent uses
     * it once to cap the next batch's duration and then sets it to -1.
     */
    public SensorGap sensorGap = null;

    /**
     * Soft step counter; when non-null readSoftSensor polls it and registerSensors skips the
     * accelerometer listener.
     */
    public SettingActivity softSensorActivity = null;
    /**
     * Thread that ran onCreate; onSensorChanged calls handleStepEvent directly only on this thread
     * and posts it from any other.
     */
    public Thread mainThread = null;

    /**
     * Registered by initSensors; most branches only post handler messages, so the step state is
     * changed on the handler thread.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, "onReceive " + action);
            if (action == null) {
                return;
            }
            if ("com.zaldadex.pedometer.BROADCAST_CONFIG".equals(action)) {
                // Wake locks depend on whether the software counter is forced, so they are
                // re-evaluated only when applyConfig changes that setting.
                boolean lastForce = forceSoftware;
                applyConfig(intent, true);
                if (lastForce != forceSoftware) {
                    updateWakeLocks();
                }
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_DATA".equals(action)) {
                // A zero-delay commit refreshes the notification and listeners with the current
                // totals; scheduleCommit ignores it if a commit is already queued.
                scheduleCommit(0);
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_RESET_DATA".equals(action)) {
                Message message = Message.obtain();
                message.what = REQ_RESET_DATE;
                // The long extra is narrowed to int to fit arg1; resetSteps treats a value of 0 as
                // nothing to do.
                message.arg1 = (int) intent.getLongExtra("bundle_key_date", 0);
                handler.sendMessageDelayed(message, 0);
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_PAUSE_STEP_COUNTER".equals(action)) {
                // Clearing running first makes onDestroy persist an unsaved hardware baseline
                // rather than broadcast an unexpected close.
                running = false;
                stopSelf();
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE".equals(action)) {
                handler.sendEmptyMessageDelayed(REQ_UNEXPECTED_CLOSE, 0);
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_SET_STEPS".equals(action)) {
                setStepsByCommand(intent);
            } else if (PackageKeyCache.withPackagePrefix(context, ".ACTION_BROADCAST_DATE_CHANGED").equals(action)) {
                handler.sendEmptyMessageDelayed(REQ_INIT_ALARM, 0);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                delayCheckScreenOffSoft();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                delayCheckScreenOnSoft();
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE".equals(action)) {
                forceSendDataToWidgets();
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_RUN_TEST_DATA".equals(action)) {
                intent.getBooleanExtra("reset", false);
            } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                DateUtils.resetNowDate();
            } else if ("com.zaldadex.pedometer.BROADCAST_NOTIFY_STATUS".equals(action)) {
                // notifyStepsUpdate treats pings within the last 5 minutes as recent and then
                // stops queuing follow-up commits.
                lastNotifyStatusTime = SystemClock.elapsedRealtime();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                checkReRegisterListeners();
            } else if ("android.os.action.DEVICE_IDLE_MODE_CHANGED".equals(action)) {
                // Clearing the cache makes updateWakeLocks query PowerManager, which then decides
                // whether a wake lock is allowed; after leaving idle, sensors are checked and a
                // commit follows 100 ms later.
                deviceIdle = null;
                updateWakeLocks();
                log("updateIdleStatus " + deviceIdle);
                flushLog(true, logBuilder);
                if (!deviceIdle) {
                    checkReRegisterListeners();
                    scheduleCommit(100);
                }
            }
        }
    };

    public int type1StepCount = 0;
    public long type1StartTime = 0L;
    public long type1LastTime = 0L;

    public int lastLoggedSteps = 0;
    public int lastScreenOffSoftSteps = 0;
    public volatile Thread saveThread = null;
    public NotificationManager notificationManager = null;
    public boolean foreground = false;
    public long lastContainerSaveTime = 0L;
    public StringBuilder logBuilder = new StringBuilder(4096), cacheLogBuilder = new StringBuilder(4096);
    public long lastLogFlushTime = 0L;
    public long lastCacheFlushTime = 0L;

    /**
     * Used only before Android O with notifications off: once bound, the service goes foreground
     * with notification id 1, then the helper service posts and removes a notification with the
     * same id, and the connection is unbound and dropped.
     */
    public class NotificationKillerConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                CounterService counterService = CounterService.this;
                Notification notification = counterService.buildForegroundNotification();
                if (notification != null) {
                    counterService.startForeground(1, notification);
                    foreground = true;
                }
                // The helper's stopForeground(true) removes the notification shared under id 1
                // while this service stays foreground.
                if (!notificationEnabled) {
                    Service ks = ((NotificationKillerService.LocalBinder) service).getService();
                    if (ks != null) {
                        notification = counterService.buildForegroundNotification();
                        if (notification != null) {
                            ks.startForeground(1, notification);
                        }
                        ks.stopForeground(true);
                    }
                }
                // Unbinding right away and nulling the field makes the next updateForeground build
                // a fresh connection and bind again.
                unbindService(killerConnection);
                killerConnection = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * Requires stepInfo to be non-null; onCreate installs a placeholder before any handler message
     * can call this.
     */
    public final int getTotalSteps() {
        return stepInfo.getTotalSteps();
    }

    /**
     * Builds the ongoing step notification: progress is shown as the step text and as the bar
     * value against stepGoal, calories are rounded to one decimal, and null is returned if the
     * builder throws.
     */
    public static Notification buildNotification(Context context, String channelId, int progress, int stepGoal, double totalCalories, PendingIntent activityIntent, PendingIntent closeIntent) {
        if (Double.isInfinite(totalCalories) || Double.isNaN(totalCalories)) {
            totalCalories = 0;
        }
        if (isVivoOs == null) {
            // a Vivo device reports its OS version through this system property
            String version = null;
            BufferedReader reader = null;
            try {
                Process process = Runtime.getRuntime().exec("getprop ro.vivo.os.version");
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                version = reader.readLine();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any non-empty property value selects the alternate layout; an exception leaves
            // version null, which selects the standard layout, and either result is cached for the
            // process.
            isVivoOs = !TextUtils.isEmpty(version);
        }
        int layout = isVivoOs ? R.layout.widget_notification_vivo : R.layout.widget_notification_2;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layout);
        remoteViews.setImageViewResource(R.id.iv_steps, R.drawable.notification_step_counter);
        remoteViews.setImageViewResource(R.id.iv_calories, R.drawable.calorie_counter);
        // The bar's maximum is stepGoal, so the zero-goal notification posted from onCreate has a
        // maximum of 0.
        remoteViews.setProgressBar(R.id.pb_progress, stepGoal, progress, false);
        // Below API 25 a close button fires closeIntent; from 25 it is hidden, matching
        // applyConfig, which keeps notifications on from that level.
        if (Build.VERSION.SDK_INT < 25) {
            remoteViews.setImageViewResource(R.id.iv_close, R.drawable.notification_close);
            remoteViews.setOnClickPendingIntent(R.id.iv_close, closeIntent);
            remoteViews.setViewVisibility(R.id.iv_close, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.iv_close, View.GONE);
        }
        int textColor = ResourcesCompat.getColor(context.getResources(), R.color.notification_text, null);
        remoteViews.setTextColor(R.id.tv_steps, textColor);
        remoteViews.setTextColor(R.id.tv_calories, textColor);
        remoteViews.setTextViewText(R.id.tv_steps, String.valueOf(progress));
        BigDecimal calorie = BigDecimal.valueOf(totalCalories);
        // HALF_UP on the decimal string of the value: 12.35 becomes 12.4 and 12.34 becomes 12.3.
        float cal = calorie.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        remoteViews.setTextViewText(R.id.tv_calories, String.valueOf(cal));
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setSmallIcon(R.drawable.ic_notification_v21);
            // From API 31 the collapsed view shows the text-only layout and the full layout
            // appears only when expanded.
            if (Build.VERSION.SDK_INT >= 31) {
                RemoteViews remoteViewContent = new RemoteViews(context.getPackageName(), R.layout.widget_notification_text);
                builder.setCustomContentView(remoteViewContent);
                builder.setCustomBigContentView(remoteViews);
            } else {
                builder.setCustomContentView(remoteViews);
            }
            builder.setContentIntent(activityIntent);
            builder.setAutoCancel(false);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setOngoing(true);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Debug command to overwrite one hour's steps: all three extras must be present and
     * non-negative (missing ones read as -1); today's record is edited in memory, another date's
     * is loaded from the database or created.
     */
    private void setStepsByCommand(Intent intent) {

        long date = intent.getLongExtra("DATE", -1);
        long hour = intent.getLongExtra("HOUR", -1);
        long step = intent.getLongExtra("STEP", -1);
        if (date >= 0 && hour >= 0 && step >= 0) {
            // Editing the live object keeps later commits from overwriting the change; the save is
            // not merged, so the edited record replaces the stored one.
            if (date == stepInfo.mDate) {
                stepInfo.setHourStep(this, (int) hour, (int) step);
                saveStepInfoAsync(stepInfo, false, false);
            } else {
                StepInfo info = DatabaseUtils.getStepInfo(this, date);
                if (info == null) {
                    info = new StepInfo(this, -1, date, null);
                }
                info.setHourStep(this, (int) hour, (int) step);
                saveStepInfoAsync(info, false, false);
            }
            Toast.makeText(this, String.format(Locale.ENGLISH, "set step %d at %d on %d", step, hour, date), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Self-rescheduling status log every 10 minutes; the hasMessages check keeps initSteps and the
     * timer message from starting two chains, and lines are logged only when totals changed.
     */
    public final void logPeriodicStatus() {
        int minutes = 10;
        if (!handler.hasMessages(REQ_PERIODIC_DIGEST)) {
            if (lastLoggedSteps != currentSteps) {
                log("now steps " + currentSteps + ", " + stepInfo.toSummaryString());
                lastLoggedSteps = currentSteps;
            }
            if (screenOffSoftMode && stepInfoContainer != null) {
                int steps = stepInfoContainer.getTotalSteps();
                if (lastScreenOffSoftSteps != steps) {
                    log("now screen off soft steps " + steps);
                    lastScreenOffSoftSteps = steps;
                }
            }
            // The dispatched message has already left the queue when this runs, so hasMessages is
            // false and the chain re-arms itself.
            handler.sendEmptyMessageDelayed(REQ_PERIODIC_DIGEST, minutes * 60 * 1000);
        }
    }

    public final double getCalories() {
        return stepInfo.getTotalCalorie();
    }

    /**
     * Resets the poll baseline to now and zero steps so the first delta readSoftSensor reports is
     * timed from the start of this session.
     */
    public final void startSoftSensor(SettingActivity activity, int sensitivity) {
        type1StartTime = SystemClock.elapsedRealtime();
        type1StepCount = 0;
        type1LastTime = type1StartTime;
        activity.configure(0xa5, 0x42, sensitivity);
        activity.start();
    }

    /**
     * A forced zero-step update writes and caches the current record; listeners are notified when
     * the save's REQ_STEP_INFO_SAVED runs addSteps(0, 0).
     */
    private void forceSendDataToWidgets() {
        updateStepInfo(0, 0, true);
    }

    /**
     * Reloads all four values if any is negative; the defaults mean no saved reading
     * (Long.MAX_VALUE), day 0, counter 0 and 550 ms per step.
     */
    public final void loadHardSaveState() {
        if (hardSaveTime < 0
                || hardSaveDateTime < 0
                || hardSaveStep < 0
                || cacheSaveSpeed < 0) {
            SharedPreferences sharedPreferences = getPreferences();
            hardSaveTime = sharedPreferences.getLong(SP_KEY_HARD_SAVE_TIME, Long.MAX_VALUE);
            hardSaveDateTime = sharedPreferences.getLong(SP_KEY_HARD_SAVE_DATE_TIME, 0);
            hardSaveStep = sharedPreferences.getInt(SP_KEY_HARD_SAVE_STEP, 0);
            cacheSaveSpeed = sharedPreferences.getFloat(SP_KEY_CACHE_SAVE_SPEED, DEFAULT_SPEED);
        }
    }

    /**
     * Consumes the one-shot step_date_changed flag set by addStepsAndSave on a day change,
     * refreshes the foreground notification once initialised, and forwards the totals to
     * StepUtils.notifyOtherSteps.
     */
    public final void notifyStepsUpdate(int steps, int seconds, double cal, double speed, boolean force) {
        boolean stepsChanged = false;
        SharedPreferences sharedPreferences = getPreferences();
        if (sharedPreferences.getBoolean("step_date_changed", false)) {
            stepsChanged = true;
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean("step_date_changed", false);
            editor.apply();
        }
        // Before initSteps the notification would show the placeholder record, so a commit is
        // scheduled instead to retry in 1 s.
        if (!initialized) {
            scheduleCommit(1000);
        } else {
            updateForeground(force);
        }
        boolean notifyStatusRecently;
        long now = SystemClock.elapsedRealtime();
        // Example: ping at 100000 ms and now 350000 ms gives 250000 < 300000, so recent; a zero
        // ping time is never recent.
        if (now - lastNotifyStatusTime < 5 * 60 * 1000 && lastNotifyStatusTime != 0) {
            notifyStatusRecently = true;
        } else {
            notifyStatusRecently = false;
        }

        if (Double.isInfinite(cal) || Double.isNaN(cal)) {
            cal = 0;
        }

        // The notification is updated when forced, or when there was no status ping in the last
        // 5 minutes and more than 5 s passed since the last notify. lastNotifyStatusTime is set by
        // BROADCAST_NOTIFY_STATUS.
        Log.e("myLog", "notifyOtherSteps" + "notifyOtherSteps");
        StepUtils.notifyOtherSteps(this, steps, seconds, cal, speed, force, stepsChanged, stepsPending, notifyStatusRecently);

        // While no recent ping exists, every notify queues another commit 100 ms later unless one
        // is pending, so updates keep flowing until a ping arrives.
        if (!notifyStatusRecently) {
            scheduleCommit(100);
        }

        // The flag is delivered once; the next save completion sets it again.
        stepsPending = false;
    }

    /**
     * Mutable carrier: filterSteps rewrites steps and durationMillis in place, and hardStep
     * supplies spare zero-delta time through width and height.
     */
    public static class StepResult {
        public long steps;
        public long durationMillis;
        public StepDetector.StepRange hardStep;

        public StepResult(long steps, long durationMillis, StepDetector.StepRange hardStep) {
            this.steps = steps;
            this.durationMillis = durationMillis;
            this.hardStep = hardStep;
        }
    }

    /**
     * Checks a batch of steps against a plausible pace and returns false when the batch is dropped
     * (steps and duration set to 0). Durations over 1500 ms per step are replaced by steps times
     * the learned speed; 50 ms per step or less with over 20 steps, or over 1000 steps under 200
     * ms each, borrows the spare zero-delta time once and retests, else drops. Short slow batches
     * update the learned speed.
     */
    public boolean filterSteps(StepResult result, String source) {
        SharedPreferences prefs = getPreferences();
        StepDetector.StepRange hardStep = result.hardStep;
        int fallbackMs;
        int realTime;
        // width is the previous zero-delta interval, added to the duration up front; height is the
        // accumulated zero-delta time kept in reserve for one retry.
        if (hardStep != null) {
            fallbackMs = hardStep.width;
            realTime = hardStep.height;
        } else {
            realTime = 0;
            fallbackMs = 0;
        }
        if (cacheSaveSpeed < 0) {
            cacheSaveSpeed = prefs.getFloat(SP_KEY_CACHE_SAVE_SPEED, DEFAULT_SPEED);
            log("load cached speed " + cacheSaveSpeed);
        }
        float cacheSpeed = cacheSaveSpeed;
        // Caps the per-step speed used for rebuilt durations at 1500 ms, the same bound that
        // triggers the rebuild.
        if (cacheSpeed > 1500.0F) {
            cacheSpeed = 1500.0F;
        }
        boolean valid = true;
        // The borrowed interval is removed from the reserve so the same time cannot be added
        // twice; a negative remainder means the retry drops the batch.
        if (fallbackMs > 0) {
            Log.d("NOW_TEST", "0 step " + result.steps + " fallback from " + result.durationMillis + " with " + fallbackMs);
            result.durationMillis += fallbackMs;
            realTime -= fallbackMs;
        }
        while (true) {
            long step = result.durationMillis;
            long rawStep = result.steps;
            // Example: 10 steps over 60000 ms exceeds 15000, so the duration becomes 10 × 550 =
            // 5500 ms and the batch is accepted.
            if (step > 1500L * rawStep) {
                result.durationMillis = (int) (rawStep * cacheSpeed);
                break;
            }
            long minDuration = 50L * rawStep;
            // Example: 30 steps in 1000 ms is at most 1500, so it is too fast; with no reserve it
            // is dropped, with 2000 ms reserve it is retested as 3000 ms and accepted.
            if (step <= minDuration && rawStep > 20L) {
                if (realTime <= 0) {
                    o_dropStep(source, " Drop step ", result);
                    valid = false;
                    break;
                }
                result.durationMillis = step + realTime;
                Log.d("NOW_TEST", "1 step " + result.steps + " fallback to total as " + result.durationMillis);
            } else {
                // Accepts when the pace is at least 200 ms per step or the batch has at most 1000
                // steps, so only very large fast batches reach the retry below.
                if (step >= 200L * rawStep || rawStep <= 1000L) {
                    if (rawStep < 10L && step > minDuration) {
                        // blend this short run into the cached per-step speed
                        cacheSpeed = (cacheSpeed * 100.0F + step) * 1.0F / (rawStep + 100L);
                        cacheSaveSpeed = cacheSpeed;
                    }
                    break;
                }
                // After a drop the zeroed result passes the acceptance test on the next pass (0 >=
                // 0), so the loop ends with valid false.
                if (realTime <= 0) {
                    o_dropStep(source, " Drop one time steps ", result);
                    valid = false;
                    continue;
                }
                result.durationMillis = step + realTime;
                Log.d("NOW_TEST", "2 step " + result.steps + " fallback to total as " + result.durationMillis);
            }
            realTime = 0;
        }
        Log.d("NOW_TEST", "cache_save_speed " + cacheSpeed);
        return valid;
    }

    /**
     * Zeroing both fields makes callers add nothing even if they ignore the return value; the log
     * line keeps the original values.
     */
    private void o_dropStep(String source, String reason, StepResult result) {
        log(source + reason + result.steps + " ms " + result.durationMillis);
        result.steps = 0L;
        result.durationMillis = 0L;
    }

    /**
     * Writes a snapshot of the record and the hardware baseline to preferences; any pending
     * delayed snapshot is cancelled because this one supersedes it.
     */
    public final void cacheStepInfo(StepInfo stepInfo) {
        handler.removeMessages(REQ_DB_CACHE_DELAY);
        Log.d(TAG, "cache step " + stepInfo.getTotalSteps() + " at " + System.currentTimeMillis());
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("step_date", stepInfo.mDate);
        editor.putString("step_info_base", stepInfo.toBase64String());
        editor.putString("step_info", "");
        // The baseline is written only when fully loaded, so -1 placeholders never overwrite
        // stored values; the speed only when positive.
        if (hardSaveTime >= 0 && hardSaveDateTime >= 0 && hardSaveStep >= 0) {
            editor.putLong(SP_KEY_HARD_SAVE_TIME, hardSaveTime);
            editor.putLong(SP_KEY_HARD_SAVE_DATE_TIME, hardSaveDateTime);
            editor.putInt(SP_KEY_HARD_SAVE_STEP, hardSaveStep);
        }
        if (cacheSaveSpeed > 0) {
            editor.putFloat(SP_KEY_CACHE_SAVE_SPEED, cacheSaveSpeed);
        }
        editor.apply();
        // Restarts the 5 s window addStepsAndSave uses to decide between an immediate and a
        // delayed snapshot.
        lastCacheSaveTime = System.currentTimeMillis();

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new ServiceBinder wrapping this instance.
        return new ServiceBinder<>(this);
    }

    /**
     * Batches log text: without force and while the buffer holds at most 4096 chars and the last
     * write was under 5 s ago, it only ensures a trailing newline and arms a REQ_MAIN_LOG timer;
     * otherwise it writes the buffer through CrashLogger and empties it.
     */
    public final void flushLog(boolean force, StringBuilder logBuilder) {
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            int length = logBuilder.length();
            // Example: last write at 10000 and a line at 12000 gives 15000 >= 12000, so it waits;
            // the timer at 17000 finds 15000 < 17000 and writes.
            if (!force && length <= 4096 && lastLogFlushTime + 5000 >= now) {
                if (length > 0) {
                    if (logBuilder.charAt(length - 1) != '\n') {
                        logBuilder.append('\n');
                    }
                    if (!handler.hasMessages(REQ_MAIN_LOG)) {
                        handler.sendEmptyMessageDelayed(REQ_MAIN_LOG, 5000);
                    }
                }
            } else {
                lastLogFlushTime = now;
                if (length > 0) {
                    CrashLogger.getInstance().writeCrashLog(this, logBuilder.toString());
                }
                logBuilder.setLength(0);
            }
        }
    }

    /**
     * Only timestamps and posts the text; the handler appends it to logBuilder, so the buffer is
     * touched on the handler thread.
     */
    public synchronized void log(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        String temp = CrashLogger.getInstance().formatTimestamp() + "->" + text;
        Message.obtain(handler, REQ_MAIN_LOG, temp).sendToTarget();
    }

    /**
     * Polls the soft counter, turns any increase since the last poll into a timed batch, screens
     * it with filterSteps and adds it to the screen-off container or to today's record. Decreases
     * are ignored, and both polling timers are re-armed on every call, including when no soft
     * counter exists.
     */
    public final void readSoftSensor(boolean type1) {
        boolean hasSteps = false;
        int delta = 0;
        long curReal = 0;
        int total;
        if (type1) {
            synchronized (this) {
                if (softSensorActivity != null && SettingActivity.available) {
                    long seconds = (SystemClock.elapsedRealtime() - type1StartTime) / 1000L;
                    // The type-1 read passes the elapsed seconds and the count already taken; only
                    // a positive difference is consumed.
                    total = (int) softSensorActivity.computeStepCount((int) seconds, type1StepCount);
                    delta = total - type1StepCount;
                    if (delta > 0) {
                        type1StepCount += delta;
                        hasSteps = true;
                    }
                    if (hasSteps) {
                        curReal = SystemClock.elapsedRealtime();
                        long time = curReal - type1LastTime;
                        log("Type1 Step " + delta + " in " + time);
                        StepResult result = new StepResult(delta, time, null);
                        boolean valid = filterSteps(result, "软件计步1");
                        if (valid) {
                            if (screenOffSoftMode) {
                                addSteps2((int) result.steps, (int) result.durationMillis);
                            } else {
                                addSteps((int) result.steps, (int) result.durationMillis);
                            }
                        }
                        type1LastTime = curReal;
                    }
                }
            }
        } else {
            synchronized (this) {
                if (softSensorActivity != null && SettingActivity.available) {
                    // The non-type-1 read uses the counter's own total but shares type1StepCount
                    // and type1LastTime with the type-1 path, so each step is consumed by
                    // whichever poll sees it first.
                    total = (int) softSensorActivity.getStepCount();
                    delta = total - type1StepCount;
                    if (delta > 0) {
                        type1StepCount += delta;

                        hasSteps = true;
                    }
                    if (hasSteps) {
                        curReal = SystemClock.elapsedRealtime();
                        long time = curReal - type1LastTime;
                        log("Type1 Step " + delta + " in " + time);
                        StepResult result = new StepResult(delta, time, null);
                        boolean valid = filterSteps(result, "软件计步1");
                        if (valid) {
                            if (screenOffSoftMode) {
                                addSteps2((int) result.steps, (int) result.durationMillis);
                            } else {
                                addSteps((int) result.steps, (int) result.durationMillis);
                            }
                        }
                        type1LastTime = curReal;
                    }
                }
            }
        }
        // Both chains are armed here whichever one ran, so once started the two timers keep each
        // other alive.
        if (!handler.hasMessages(REQ_SENSOR_TIMER)) {
            handler.sendEmptyMessageDelayed(REQ_SENSOR_TIMER, 400);
        }
        if (!handler.hasMessages(REQ_SENSOR_TIMER_TYPE_1)) {
            handler.sendEmptyMessageDelayed(REQ_SENSOR_TIMER_TYPE_1, 1000);
        }
    }

    /**
     * Starts a new record for the given value, carrying over the body weight and its timestamp;
     * the value goes in the constructor position setStepsByCommand uses for a date, and 0 does
     * nothing.
     */
    public final void resetSteps(int steps) {
        if (steps != 0) {
            float weight = stepInfo.getMetricWeight();
            long weightTs = stepInfo.getWeightTimeStamp();
            // A fresh record id of -1 plus a reset of speed history means the next notify shows
            // zero steps and no carried pace.
            stepInfo = new StepInfo(this, -1, steps, null);
            stepInfo.setMetricWeight(weight, weightTs);
            stepInfo.setTimeStamp(System.currentTimeMillis());
            saveStepInfoAsync(stepInfo, false, false);
            SpeedUtils.clearRecords();
            notifyStepsUpdate(0, 0, 0, 0, false);
            log("reset Step");
        }
    }

    /**
     * Adds soft steps counted while the screen is off to the container, per calendar day, and
     * persists the container at most once every 3 s.
     */
    public final synchronized void addSteps2(int getSteps, int durationMillis) {
        if (stepInfoContainer != null) {
            long now = System.currentTimeMillis();
            if (getSteps != 0) {
                StepInfoContainer container = stepInfoContainer;
                long dayStart = DateUtils.getDateByTime(now);
                boolean added = false;
                // Every record with today's date receives the steps; if none matches, a new record
                // for today is created and appended.
                for (StepInfo info : container.infos) {
                    if (dayStart == info.mDate) {
                        added = info.addStep(this, now, getSteps, durationMillis);
                    }
                }
                if (!added) {
                    StepInfo info = new StepInfo(this, now);
                    info.addStep(this, now, getSteps, durationMillis);
                    container.infos.add(info);
                }

                // Debounced: each batch pushes the zero-step call 3 s further, and that call
                // persists the container once the throttle window has passed.
                handler.removeMessages(REQ_SOFT_ADD_STEPS);
                handler.sendEmptyMessageDelayed(REQ_SOFT_ADD_STEPS, 3000);
            }
            // Example: saved at 0, steps at 1000 are not saved, the delayed call at 4000 passes
            // 4000 >= 3000 and saves.
            if (now >= lastContainerSaveTime + 3000) {
                lastContainerSaveTime = now;
                getPreferences().edit().putString("step_info_container", stepInfoContainer.toSaveString()).apply();
            }
        }
    }

    /**
     * Cached until cleared by the idle broadcast; before Android M the device is never idle, and a
     * missing PowerManager returns false without caching.
     */
    private boolean deviceIdleMode() {
        if (deviceIdle == null) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                deviceIdle = powerManager.isDeviceIdleMode();
            } else {
                deviceIdle = false;
            }
        }
        return deviceIdle;
    }

    /**
     * Holds the long lock only when counting does not come from the hardware counter (or
     * screen-off soft mode is on), the screen is off and the device is not idle; otherwise it
     * releases the long lock and, unless idle, takes a 10 s short lock if none is held.
     */
    public final void updateWakeLocks() {
        boolean idle = deviceIdleMode();
        PowerManager pm = null;

        if (screenOff == null) {
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                screenOff = !pm.isInteractive();
            }
            if (screenOff == null) {
                screenOff = Boolean.TRUE;
            }
            if (lastScreenOff == null) {
                lastScreenOff = !screenOff;
            }
        }
        if (!screenOff) {
            wakeCount = 0;
        }
        boolean acquire = true;
        // Example: hardware counter with the screen off and no soft mode gives no long lock, just
        // the short one; the accelerometer with the screen off and not idle gives the long lock.
        if (sensorType == Sensor.TYPE_STEP_COUNTER && !(screenOffSoftMode && screenOff)) {
            Log.d(TAG, "acquireWakeLock hard false");
            acquire = false;
        } else {
            Log.d(TAG, "acquireWakeLock soft true");
        }

        // With the screen on, sensors keep running without a lock, so holding one would only cost
        // battery.
        if (acquire && !screenOff) {
            Log.d(TAG, "drop WakeLock for Interactive");
            acquire = false;
        }

        if (acquire && idle) {
            Log.d(TAG, "drop WakeLock for IDLE");
            acquire = false;
        }

        // A short lock is taken only when none is held, so repeated calls within its 10 s do not
        // stack locks.
        if (!acquire) {
            try {
                if (longWakeLock != null && longWakeLock.isHeld()) {
                    longWakeLock.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!idle) {
                try {
                    if (shortWakeLock == null || !shortWakeLock.isHeld()) {
                        if (pm == null) {
                            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                        }
                        if (pm != null) {
                            shortWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CounterService:WakeShort");
                            shortWakeLock.acquire(10000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                if (longWakeLock == null || !longWakeLock.isHeld()) {
                    lastScreenOff.booleanValue();
                    lastScreenOff = screenOff;
                    Log.d(TAG, "try screen off wakelock for wakeCount " + wakeCount + ", max 9999");
                    // Past 9999 screen-off acquisitions no new long lock is taken, and the method
                    // returns while still holding none.
                    if (wakeCount > 9999) {
                        return;
                    }
                    if (pm == null) {
                        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    }
                    if (pm != null) {
                        longWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CounterService:WakeLong");
                        longWakeLock.acquire();
                        if (screenOff) {
                            wakeCount++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result replaces stepInfo because addStepsAndSave switches to another day's record when
     * the day changes.
     */
    public final synchronized void updateStepInfo(int getSteps, int durationMillis, boolean force) {
        stepInfo = addStepsAndSave(force, stepInfo, getSteps, durationMillis);
    }

    /**
     * Any queued zero-step commit is cancelled since this commit covers it.
     */
    public void addSteps(int getSteps, int durationMillis) {
        synchronized (this) {
            handler.removeMessages(REQ_COMMIT_STEPS);
            commitSteps(getSteps, durationMillis, false);
        }
    }

    /**
     * Adds a batch to today's record, then pushes totals, calories and the updated speed to the
     * notification and listeners.
     */
    public final synchronized void commitSteps(int getSteps, int durationMillis, boolean force) {
        // Steps before initSteps go into the placeholder record that initSteps replaces, so they
        // are only logged.
        if (!initialized && getSteps != 0) {
            Log.d(TAG, "lost " + getSteps + " steps when init");
            log("lost " + getSteps + " steps when init");
        }
        updateStepInfo(getSteps, durationMillis, force);
        int totalSteps = stepInfo.getTotalSteps();
        int totalSeconds = stepInfo.getTotalSeconds();
        double totalCalorie = stepInfo.getTotalCalorie();
        double speed = SpeedUtils.updateSpeed(this, getSteps, durationMillis);
        Log.d("TEST", "now steps " + totalSteps + ", seconds " + totalSeconds);
        notifyStepsUpdate(totalSteps, totalSeconds, totalCalorie, speed, false);
    }

    /**
     * Adds a batch to the given record and decides how to persist it; returns the record that
     * should become current, which is a different object after a day change.
     */
    public final StepInfo addStepsAndSave(boolean force, StepInfo stepInfo, int getSteps, int durationMillis) {
        long now = System.currentTimeMillis();
        // A false result is handled as a day change: today's record is loaded or created, the
        // batch is added there, the old record is merge-saved and step_date_changed is set for
        // notifyStepsUpdate.
        boolean auto = stepInfo.addStep(CounterService.this, now, getSteps, durationMillis);
        log(stepInfo.getLogText());
        // Forced save when the last database write is more than 10 minutes old or from another
        // day.
        if (!force && (lastStepTime + 10 * 60 * 1000 < now || DateUtils.getDateByTime(now) != DateUtils.getDateByTime(lastStepTime))) {
            force = true;
        }
        // lastSavedSteps takes today's stored total before the batch, so the delayed-commit check
        // below sees the difference and queues a save.
        if (!auto) {
            StepInfo storeStepInfo = DatabaseUtils.getStepInfo(this, DateUtils.getDateByTime(now));
            storeStepInfo = storeStepInfo == null ? new StepInfo(this, now) : storeStepInfo;
            lastSavedSteps = storeStepInfo.getTotalSteps();
            storeStepInfo.addStep(CounterService.this, now, getSteps, durationMillis);
            saveStepInfoAsync(stepInfo, true, false);
            log("save to db for diff day " + stepInfo.getTotalSteps());
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean("step_date_changed", true);
            editor.apply();
            if (force) {
                saveStepInfoAsync(storeStepInfo, true, false);
                log("save to db forced after diff day " + storeStepInfo.getTotalSteps());
                lastSavedSteps = storeStepInfo.getTotalSteps();
            }
            stepInfo = storeStepInfo;
            handler.removeMessages(REQ_COMMIT_STEPS_FROM_DELAY);
        } else if (force) {
            saveStepInfoAsync(stepInfo, true, false);
            log("save to db forced " + stepInfo.getTotalSteps());
            lastSavedSteps = stepInfo.getTotalSteps();
            handler.removeMessages(REQ_COMMIT_STEPS_FROM_DELAY);
        }

        long diff = now - lastCacheSaveTime;

        // && binds tighter than ||: snapshot now on a day change, on force, or when steps arrived
        // and the last snapshot is over 5 s old.
        if (!auto || getSteps != 0 && Math.abs(diff) > 5000 || force) {
            cacheStepInfo(stepInfo);
        } else {
            if (getSteps != 0) {
                boolean hasMessage = handler.hasMessages(REQ_DB_CACHE_DELAY);
                Log.d(TAG, "delay cache step " + stepInfo.getTotalSteps() + " at " + System.currentTimeMillis() + " has Message " + hasMessage);
                if (!hasMessage) {
                    // Example: the last snapshot 2000 ms ago gives a 3000 ms delay, so the
                    // snapshot lands 5 s after the previous one.
                    long delay = 5000;
                    if (diff > 0 && diff < 5 * 1000) {
                        delay -= diff;
                    }
                    handler.sendEmptyMessageDelayed(REQ_DB_CACHE_DELAY, delay);
                }
            }
        }
        currentSteps = stepInfo.getTotalSteps();

        // Unsaved steps get a forced commit 10 s later; arg1 carries the total but the handler
        // case does not read it.
        if (!handler.hasMessages(REQ_COMMIT_STEPS_FROM_DELAY)
                && (lastSavedSteps != currentSteps)) {
            Message message = Message.obtain();
            message.what = REQ_COMMIT_STEPS_FROM_DELAY;
            message.arg1 = currentSteps;
            handler.sendMessageDelayed(message, 10 * 1000);
            Log.d(TAG, "start delay check at " + currentSteps);
        }
        return stepInfo;
    }

    /**
     * Creates the low-importance, silent step channel once on Android O and later; its id matches
     * the one used by onCreate and buildForegroundNotification.
     */
    public final void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && stepChannel == null) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            if (stepChannel == null) {
                stepChannel = new NotificationChannel("step_counter_channel", getString(R.string.step_counter_channel), NotificationManager.IMPORTANCE_LOW);
                stepChannel.enableVibration(false);
                stepChannel.setSound(null, null);
                notificationManager.createNotificationChannel(stepChannel);
            }
        }
    }

    /**
     * Stops the soft counter, removes every listener this service registered and resets sensorType
     * so registerSensors picks a sensor again.
     */
    public final void unregisterSensors() {
        if (softSensorActivity != null) {
            softSensorActivity.stop();
            softSensorActivity = null;
        }
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(this);
        sensorType = 0;
    }

    /**
     * Writes a copy of the record on a new thread; with merge it first folds the copy's hours into
     * the stored record and writes that instead if the result differs.
     */
    public final void saveStepInfoAsync(StepInfo info, boolean merge, boolean forceNotification) {
        WeakReference<CounterService> serviceRef = new WeakReference<>(this);
        // The clone is taken on the caller's thread so later changes to the live record cannot
        // leak into this write.
        StepInfo save = info.clone();
        saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                CounterService counterService = serviceRef.get();
                if (counterService != null) {
                    // The lock makes concurrent saves write in turn; the destroyed check stops
                    // writes that start after onDestroy.
                    synchronized (counterService.saveLock) {
                        if (destroyed) {
                            return;
                        }
                        StepInfo realSave = save;
                        boolean dirty = false;
                        if (merge) {
                            StepInfo other = DatabaseUtils.getStepInfo(counterService, realSave.mDate);
                            if (other != null) {
                                other.mergeHour(save);
                                if (!other.equals(save)) {
                                    realSave = other;
                                    dirty = true;
                                }
                            }
                        }
                        DatabaseUtils.addStepInfo(counterService, realSave);
                        counterService.lastStepTime = System.currentTimeMillis();
                        if (counterService.handler != null) {
                            // The saved record is sent back only when merging changed it or the
                            // caller forced it; otherwise obj is null and onMessage just refreshes
                            // listeners.
                            Message message = Message.obtain(counterService.handler, REQ_STEP_INFO_SAVED, (!dirty && !forceNotification) ? null : realSave);
                            message.sendToTarget();
                        }
                    }
                }
            }
        });
        saveThread.start();
    }

    /**
     * Turns one sensor StepRange into added steps. Without an absolute reading, low steps over
     * high ms go straight to addSteps. With one, the delta from hardSaveStep is timed, filtered
     * and added, the baseline advances, and rejected readings enter the too-fast or minus state so
     * the next readings are judged against them.
     */
    public final void handleStepEvent(StepDetector.StepRange stepRange) {
        loadHardSaveState();
        int counter = stepRange.peak;
        // No absolute counter value: the batch skips filterSteps and the baseline logic entirely.
        if (counter < 0) {
            addSteps(stepRange.low, stepRange.high);
            return;
        }
        int hardWidth = stepRange.high;
        // While a reading is rejected, the zero-delta time bank is emptied so it cannot excuse the
        // rejected burst.
        if (tooFastState || minusState) {
            zeroTimeTotal = 0;
            zeroStepCount = 0;
        } else if (stepRange.low == 0 && counter == hardSaveStep && zeroStepFlag) {
            Log.d("NOW_TEST", "reset total to " + hardWidth + " time from " + zeroTimeTotal);
            zeroTimeTotal = hardWidth;
            zeroStepCount = 0;
        } else if (stepRange.low == 0) {
            zeroStepFlag = false;
            zeroTimeTotal += hardWidth;
            zeroStepCount = 0;
            Log.d("NOW_TEST", "now total zero time " + zeroTimeTotal + " with this " + hardWidth);
        } else if (stepRange.low > 0) {
            zeroStepFlag = true;
            zeroStepCount++;
            if (zeroStepCount > 5) {
                zeroTimeTotal = 0;
            }
            if (zeroTimeTotal != 0) {
                zeroTimeTotal += hardWidth;
                Log.d("NOW_TEST", "step total zero time " + zeroTimeTotal);
            }
        }
        // width gets the previous event's interval if that event was zero-delta, height the bank;
        // filterSteps reads both.
        stepRange.width = zeroTimeStep;
        stepRange.height = zeroTimeTotal;
        // Example: baseline 1000, 1500 rejected as too fast, next reading 1510 rebases to 1500, so
        // only 10 steps count and the 500 are discarded.
        if (tooFastState && stepRange.peak >= tooFastStep) {
            log("drop too fast saved " + hardSaveStep + " last " + tooFastStep + " now " + stepRange.peak);
            hardSaveStep = tooFastStep;
            tooFastState = false;
        }
        // A reading still equal to the lower value first seen keeps a negative delta so the minus
        // branch drops it again; any other reading leaves the minus state.
        if (minusState) {
            if (stepRange.peak < hardSaveStep) {
                if (stepRange.peak == minusStep) {
                    stepRange.low = minusStep - hardSaveStep;
                    log("keep to minus, saved " + hardSaveStep + " now " + minusStep);
                } else {
                    log("step changed, drop minus state, saved:" + hardSaveStep + " last " + minusStep + " now " + stepRange.peak);
                    minusState = false;
                }
            } else {
                log("step changed, drop minus state, saved:" + hardSaveStep + " last " + minusStep + " now " + stepRange.peak);
                minusState = false;
            }
        }
        int getSteps;
        // This branch also admits readings taken when elapsed time is not past the saved time,
        // rebasing to 0 when the counter fell below the baseline.
        if (miMaxMode) {
            if (sensorGap == null) {
                sensorGap = new SensorGap();
            }
            SensorGap gap = sensorGap;
            long eNow = SystemClock.elapsedRealtime();
            long tNow = System.currentTimeMillis();
            long dayNow = DateUtils.getDateByTime(tNow);
            long eSaved = hardSaveTime;
            long tSave = hardSaveDateTime;
            int stepBase = hardSaveStep;
            long daySaved = DateUtils.getDateByTime(tSave);
            String status = "step " + stepRange.peak + ", last " + stepBase + ", ms " + stepRange.high + ", e now " + eNow
                    + ", e saved " + eSaved + ", t now " + tNow + ", t save " + tSave + ", max " + gap.maxGap;
            Log.d("TEST", status);
            log(status);
            // Long.MAX_VALUE is the loaded default for no saved reading; such a reading cannot be
            // admitted by the fallback checks below.
            boolean unsaved = eSaved == Long.MAX_VALUE;
            // Drops a negative delta when time or the counter did not advance; the -1 result
            // enters the minus state.
            if ((eNow <= eSaved || stepRange.peak <= stepBase) && stepRange.low < 0) {
                log("drop " + stepRange.low);
                getSteps = -1;
            } else {
                boolean admitted;
                if (eNow > eSaved && stepRange.peak > stepBase) {
                    admitted = true;
                } else if (stepRange.peak != stepBase && !unsaved) {
                    int thisStep = stepRange.peak;
                    if (thisStep < stepBase) {
                        stepBase = 0;
                        eSaved = 0L;
                    }
                    int rawSteps = thisStep - stepBase;
                    if (stepRange.high <= 0) {
                        // without a sensor interval, fall back to wall clock time since the last save
                        admitted = tSave < tNow && rawSteps * 100 < (stepRange.high = (int) (tNow - tSave));
                        if (!admitted) {
                            stepRange.high = (int) eNow;
                        }
                    } else {
                        admitted = false;
                    }
                    if (!admitted) {
                        int eventWidth = stepRange.high;
                        // Admitted when the event interval allows over 100 ms per step, e.g. 20
                        // steps in a 3000 ms interval.
                        if (eventWidth > 0 && rawSteps * 100 < eventWidth) {
                            admitted = true;
                        }
                    }
                } else {
                    admitted = false;
                }

                if (admitted) {
                    int rawSteps = stepRange.peak - stepBase;
                    long getDuration = stepRange.high;
                    if (getDuration <= 0L) {
                        getDuration = eNow - eSaved;
                    }
                    // A recorded silence caps the duration when it exceeds 100 ms per step and is
                    // shorter than the duration; silences over 450000 ms are first capped to low ×
                    // learned speed; the gap is then consumed.
                    long maxGap = gap.maxGap;
                    if (maxGap > 0L) {
                        if (maxGap > rawSteps * 100 && maxGap < getDuration) {
                            if (maxGap > 450000.0) {
                                float max = stepRange.low * cacheSaveSpeed;
                                if (maxGap > max) {
                                    gap.maxGap = (long) max;
                                }
                            }
                            getDuration = gap.maxGap;
                        }
                        gap.maxGap = -1L;
                    }

                    StepResult result = new StepResult(rawSteps, getDuration, stepRange);
                    if (!filterSteps(result, "硬件计步")) {
                        getSteps = -2;
                    } else {
                        getSteps = (int) result.steps;
                        long duration = result.durationMillis;
                        // In screen-off soft mode before reconciliation, processScreenOffSteps
                        // decides: if the soft count was larger and was merged, the hardware batch
                        // is not added.
                        boolean addNow = !screenOffSoftMode || screenOffChecked || !processScreenOffSteps(getSteps);
                        if (addNow) {
                            log("step " + getSteps + ", ms " + duration);
                            // Only when the saved reading is from another day and stepInfo is not
                            // already that day: 1 day later the batch goes to the saved day's
                            // record, written synchronously; a clock one day back adds it to
                            // today; other gaps add nothing but still advance the baseline.
                            if (dayNow != daySaved && stepInfo.mDate != daySaved) {
                                int diffDay = DateUtils.getDiffDate(daySaved, dayNow);
                                if (diffDay == 1) {
                                    StepInfo stepInfo0 = DatabaseUtils.getStepInfo(this, daySaved);
                                    stepInfo0 = stepInfo0 == null ? new StepInfo(this, tSave) : stepInfo0;
                                    stepInfo0.addStep(this, tSave, getSteps, (int) duration);
                                    DatabaseUtils.addStepInfo(this, stepInfo0);
                                } else if (diffDay == -1) {
                                    addSteps(getSteps, (int) duration);
                                }
                            } else {
                                addSteps(getSteps, (int) duration);
                            }
                        } else {
                            addSteps(0, 0);
                        }
                        // The baseline advances even when the batch was not added, so the same
                        // steps are not counted twice.
                        hardSaveTime = eNow;
                        hardSaveDateTime = tNow;
                        hardSaveStep = stepRange.peak;
                    }
                } else {
                    // Not admitted: nothing is added and the baseline jumps to this reading,
                    // discarding the difference.
                    getSteps = 0;
                    hardSaveTime = eNow;
                    hardSaveDateTime = tNow;
                    hardSaveStep = stepRange.peak;
                }
            }
        } else {
            // Normal branch: only readings with elapsed time and counter both past the saved
            // values are counted; the duration is the event interval or, if missing, the elapsed
            // time since the save.
            long eNow = SystemClock.elapsedRealtime();
            long tNow = System.currentTimeMillis();
            long dayNow = DateUtils.getDateByTime(tNow);
            long eSaved = hardSaveTime;
            long tSave = hardSaveDateTime;
            int stepBase = hardSaveStep;
            long daySaved = DateUtils.getDateByTime(tSave);
            int thisStep = stepRange.peak;
            if (eNow > eSaved && thisStep > stepBase) {
                long eventWidth = stepRange.high;
                long getDuration = eventWidth <= 0L ? eNow - eSaved : eventWidth;
                StepResult result = new StepResult(thisStep - stepBase, getDuration, stepRange);
                if (!filterSteps(result, "硬件计步")) {
                    getSteps = -2;
                } else {
                    getSteps = (int) result.steps;
                    long duration = result.durationMillis;
                    boolean addNow = !screenOffSoftMode || screenOffChecked || !processScreenOffSteps(getSteps);
                    if (addNow) {
                        log("step " + getSteps + ", ms " + duration + ", hard ms " + stepRange.high);
                        if (dayNow != daySaved && stepInfo.mDate != daySaved) {
                            int diffDay = DateUtils.getDiffDate(daySaved, dayNow);
                            if (diffDay == 1) {
                                // Steps taken before midnight are attributed to the saved day by a
                                // new record merged into the stored one on a background save.
                                StepInfo stepInfo0 = new StepInfo(this, tSave);
                                stepInfo0.addStep(this, tSave, getSteps, (int) duration);
                                saveStepInfoAsync(stepInfo0, true, false);
                            } else if (diffDay == -1) {
                                addSteps(getSteps, (int) duration);
                            }
                        } else {
                            addSteps(getSteps, (int) duration);
                        }
                    }
                    hardSaveTime = eNow;
                    hardSaveDateTime = tNow;
                    hardSaveStep = stepRange.peak;
                }
            } else if (stepRange.low < 0) {
                log("drop " + stepRange.low);
                getSteps = -1;
            } else {
                addSteps(0, 0);
                getSteps = 0;
                hardSaveTime = eNow;
                hardSaveDateTime = tNow;
                hardSaveStep = stepRange.peak;
            }
        }
        // Remembers this event's interval only if it was zero-delta, to become the next event's
        // width.
        if (stepRange.low == 0) {
            zeroTimeStep = hardWidth;
        } else {
            zeroTimeStep = 0;
        }
        // The first rejection records the counter value; later rejections keep it, and any
        // positive batch clears both states.
        if (getSteps == -2) {
            if (!tooFastState) {
                tooFastState = true;
                tooFastStep = stepRange.peak;
            }
        } else if (getSteps == -1) {
            if (!minusState) {
                minusState = true;
                minusStep = stepRange.peak;
            }
        } else if (getSteps > 0) {
            tooFastState = false;
            minusState = false;
        }
    }

    /**
     * Coalesces commits: if one is queued, a new request is ignored even when its delay is
     * shorter, e.g. a queued 1000 ms commit still waits after a call with 0.
     */
    public final void scheduleCommit(long delay) {
        if (!handler.hasMessages(REQ_COMMIT_STEPS)) {
            handler.sendEmptyMessageDelayed(REQ_COMMIT_STEPS, delay);
        }
    }

    /**
     * With notifications on or on Android O and later, the notification is rebuilt and re-posted
     * as foreground every time; before O with notifications off, the helper service is rebound
     * only when not yet foreground or when forced.
     */
    public final void updateForeground(boolean force) {
        boolean compat = notificationEnabled || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        if (compat) {
            try {
                Notification notification = buildForegroundNotification();
                handler.removeMessages(REQ_UPDATE_NOTIFICATION);
                startForeground(1, notification);
                foreground = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Unbinding a connection that is not bound throws, which is caught, so bind always
            // follows.
            if (!foreground || force) {
                if (killerConnection == null) {
                    killerConnection = new NotificationKillerConnection();
                }
                try {
                    unbindService(killerConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    bindService(new Intent(this, NotificationKillerService.class), killerConnection, Context.BIND_AUTO_CREATE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Restarting the 500 ms REQ_OPEN_SOFT timer on each screen-off keeps one re-registration check
     * after the last event; the screen-off bookkeeping itself runs immediately.
     */
    private void delayCheckScreenOffSoft() {
        handler.removeMessages(REQ_OPEN_SOFT);
        handler.sendEmptyMessageDelayed(REQ_OPEN_SOFT, 500);
        checkScreenOffSoft();
    }

    private void delayCheckScreenOnSoft() {
        checkScreenOnSoft();
    }

    /**
     * On screen on, the screen-off container is reconciled 500 ms later, and lastSensorTime is
     * reset so the screen change is not seen as sensor silence.
     */
    private void checkScreenOnSoft() {
        Log.d(TAG, "delayCheckScreenOnSoft  " + screenOffSoftMode);
        lastScreenOff = screenOff;
        screenOff = false;
        if (screenOffSoftMode) {
            handler.sendEmptyMessageDelayed(REQ_CLOSE_CONTAINER, 500);
        }
        updateWakeLocks();
        lastSensorTime = SystemClock.elapsedRealtime();
    }

    /**
     * On screen off, REQ_CLOSE_SOFT makes doCheckScreenOffSoft start a fresh container and the
     * soft counter before wake locks are re-evaluated.
     */
    private void checkScreenOffSoft() {
        Log.d(TAG, "delayCheckScreenOffSoft  " + screenOffSoftMode);
        lastScreenOff = screenOff;
        screenOff = true;
        if (screenOffSoftMode) {
            handler.sendEmptyMessage(REQ_CLOSE_SOFT);
        }
        updateWakeLocks();
        lastSensorTime = SystemClock.elapsedRealtime();
    }

    /**
     * Reconciles any unchecked previous container, starts a new one stamped now and starts the
     * soft counter if it is available and not running.
     */
    public final void doCheckScreenOffSoft() {
        if (screenOffSoftMode) {
            if (stepInfoContainer != null) {
                if (!screenOffChecked) {
                    processScreenOffSteps(0);
                }
            }
            Log.d(TAG, "doCheckScreenOffSoft at " + stepInfo.getTotalSteps());
            stepInfoContainer = new StepInfoContainer(this, System.currentTimeMillis());
            if (softSensorActivity == null
                    && SettingActivity.available) {
                softSensorActivity = new SettingActivity();
                startSoftSensor(softSensorActivity, sensitivityLevel - 1);
                readSoftSensor(true);
                log("Screen Soft Start");
            }
            screenOffChecked = false;
        }
    }

    /**
     * Compares the hardware steps about to be added with the soft total of the screen-off
     * container; if the soft total is larger, each day's soft record is merged into the live or
     * stored record and saved, and today's result becomes stepInfo. Returns true only in that
     * case, and always drops the container.
     */
    public boolean processScreenOffSteps(int currentStep) {
        if (currentStep > 0) {
            Log.d(TAG, "processScreenOffSteps hard step " + currentStep);
        }
        boolean updated  = false;
        if (stepInfoContainer != null) {
            int total = stepInfoContainer.getTotalSteps();
            String summary = "processScreenOffSteps soft step " + total + ", hard " + currentStep + ", now " + stepInfo.getTotalSteps();
            Log.d(TAG, summary);
            log(summary);
            // Example: hardware 40, soft 120 merges and returns true so the caller skips the 40;
            // hardware 150, soft 120 returns false and the caller adds the 150.
            if (currentStep < total) {
                // the soft counter saw more steps while the screen was off: merge its records into the database
                StepInfo current = this.stepInfo;
                long now = System.currentTimeMillis();
                long dayStart = DateUtils.getDateByTime(now);
                StepInfo todayInfo = null;
                for (StepInfo info : stepInfoContainer.infos) {
                    long date = info.mDate;
                    StepInfo stored;
                    if (date != current.mDate) {
                        stored = DatabaseUtils.getStepInfo(this, date);
                    } else {
                        stored = current;
                    }
                    StepInfo merged = info;
                    if (stored != null) {
                        stored.merge(this, info);
                        merged = stored;
                    }
                    DatabaseUtils.addStepInfo(this, merged);
                    if (dayStart == merged.mDate) {
                        todayInfo = merged;
                    }
                }
                if (todayInfo == null) {
                    todayInfo = DatabaseUtils.getStepInfo(this, dayStart);
                    if (todayInfo == null) {
                        todayInfo = new StepInfo(this, now);
                    }
                }
                this.stepInfo = todayInfo;
                scheduleCommit(0);
                updated = true;
            }
            // The persisted copy is removed so initSensors will not restore a container that is
            // already merged.
            getPreferences().edit().remove("step_info_container").apply();
        }
        // Set even when no container existed, so later hardware batches are added directly until
        // doCheckScreenOffSoft opens a new container.
        screenOffChecked = true;
        stepInfoContainer = null;
        return updated;
    }

    /**
     * Picks the step source: hardware counter, then hardware detector, unless software is forced;
     * with neither, the soft counter if available, else the accelerometer. For hardware sources it
     * reads or decides per-model flags for screen-off soft mode and the alternate counting branch.
     */
    public final void registerSensors(boolean init) {
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        log("Start register init " + init);
        if (!forceSoftware) {
            try {
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
                    // The four-argument overload with a latency of 0 asks for events without
                    // batching, at the fastest rate.
                    sensorManager.registerListener(this,
                            sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                            SensorManager.SENSOR_DELAY_FASTEST, 0);
                    sensorType = Sensor.TYPE_STEP_COUNTER;
                    log("Register COUNTER");
                } else if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)) {
                    sensorManager.registerListener(this,
                            sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
                            SensorManager.SENSOR_DELAY_FASTEST, 0);
                    sensorType = Sensor.TYPE_STEP_DETECTOR;
                    log("Register DETECTOR");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reset on every registration, while miMaxMode is only ever set here, never cleared.
        screenOffSoftMode = false;
        // sensorType is set to the accelerometer type in both soft cases, so updateWakeLocks
        // treats the soft counter like the accelerometer.
        if (sensorType == 0) {
            if (softSensorActivity == null && SettingActivity.available) {
                softSensorActivity = new SettingActivity();
                startSoftSensor(softSensorActivity, sensitivityLevel - 1);
                readSoftSensor(true);
                log("Register Type1");
            }
            if (softSensorActivity == null) {
                sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_FASTEST);
                log("Register Type0");
            }
            sensorType = Sensor.TYPE_ACCELEROMETER;
        } else {
            SharedPreferences sharedPreferences = getPreferences();
            boolean typeScreenOffSoft = false;
            // Decision stored per model as 1 or 0 on first run, so the manufacturer and model
            // checks run once and later runs read the stored value.
            int rec = sharedPreferences.getInt("lock_soft_" + Build.MODEL, -1);
            if (rec < 0) {
                if (("" + Build.MANUFACTURER).trim().equalsIgnoreCase("samsung")) {
                    String model = Build.MODEL + "";
                    if (model.contains("I9508") || model.contains("i9508")
                            || model.contains("I9502") || model.contains("i9502")
                            || model.contains("I959") || model.contains("i959")
                            || model.contains("I9505") || model.contains("i9505")
                            || model.contains("I9500") || model.contains("i9500")) {
                        typeScreenOffSoft = true;
                    }
                }
                if (typeScreenOffSoft) {
                    sharedPreferences.edit().putInt(
                            "lock_soft_" + Build.MODEL, 1).apply();
                } else {
                    sharedPreferences.edit().putInt(
                            "lock_soft_" + Build.MODEL, 0).apply();
                }
            } else {
                typeScreenOffSoft = rec > 0;
            }
            if (typeScreenOffSoft) {
                screenOffSoftMode = true;
            } else {
                boolean typeMiMax = false;
                rec = sharedPreferences.getInt("type_mi_max_" + Build.MODEL, -1);
                if (rec < 0) {
                    if (("" + Build.MANUFACTURER).trim().equalsIgnoreCase("Xiaomi")) {
                        if ("helium".equals(Build.DEVICE) || "hydrogen".equals(Build.DEVICE)
                                || "santoni".equals(Build.DEVICE)) {
                            typeMiMax = true;
                        }
                    }
                    if (typeMiMax) {
                        sharedPreferences.edit().putInt(
                                "type_mi_max_" + Build.MODEL, 1).apply();
                    } else {
                        sharedPreferences.edit().putInt(
                                "type_mi_max_" + Build.MODEL, 0).apply();
                    }
                } else {
                    typeMiMax = rec > 0;
                }
                if (typeMiMax) {
                    miMaxMode = true;
                }
            }
        }
        // Sensor types 18 and 19 are TYPE_STEP_DETECTOR and TYPE_STEP_COUNTER; for them the
        // accelerometer analysis in onSensorChanged is switched off.
        StepDetector detectorRef = stepDetector();
        if (sensorType == 18 || sensorType == 19) {
            detectorRef.active = false;
        } else {
            detectorRef.active = true;
        }
    }

    /**
     * Created lazily and reused. If the new threshold differs from SoftStepUtils' limit, a flush is
     * flagged, so the window recorded under the old value is logged with it.
     */
    public StepDetector stepDetector() {
        if (stepDetector == null) {
            stepDetector = new StepDetector();
            StepDetector stepDetector = this.stepDetector;
            stepDetector.threshold = sensitivity;
            SoftStepUtils.setLimit(stepDetector.threshold);
            stepDetector.calibrated = hardTimestampMode;
            // The detector may already exist from applyConfig before any sensor is registered,
            // which is why registerSensors sets the active flag again afterwards.
            if (sensorType == 18
                    || sensorType == 19) {
                stepDetector.active = false;
            } else {
                stepDetector.active = true;
            }
        }
        return stepDetector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        handler = new WeakHandler<>(this);
        mainThread = Thread.currentThread();
        stepInfo = new StepInfo(this, System.currentTimeMillis());
        // Queued before REQ_CONFIG_UPDATE so initSteps loads today's record before sensors and the
        // receiver are registered.
        handler.sendEmptyMessage(REQ_REGISTER_SENSOR);
        SpeedUtils.clearRecords();
        Message.obtain(handler, REQ_CONFIG_UPDATE, true).sendToTarget();
        // On Android O and later a started foreground service must call startForeground promptly,
        // so a zero-step notification is posted before any data is loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                createNotificationChannel();
                Notification notification = buildNotification(this, "step_counter_channel", 0, 0, 0, null, null);
                startForeground(1, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The alarm for the next day boundary is set 20 ms later via REQ_RESCHEDULE_ALARM.
        if (!handler.hasMessages(REQ_RESCHEDULE_ALARM)) {
            Message message = Message.obtain();
            message.what = REQ_RESCHEDULE_ALARM;
            handler.sendMessageDelayed(message, 20);
        }
        running = true;
        firstStart = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending background saves check this flag under saveLock and stop writing.
        destroyed = true;
        if (longWakeLock != null && longWakeLock.isHeld()) {
            longWakeLock.release();
            longWakeLock = null;
        }
        if (shortWakeLock != null && shortWakeLock.isHeld()) {
            shortWakeLock.release();
            shortWakeLock = null;
        }
        handler.removeCallbacksAndMessages(null);
        log("onDestroy " + running);
        flushLog(true, logBuilder);
        cacheLogBuilder.setLength(0);
        unregisterSensors();
        try {
            if (actionReceiver != null) {
                unregisterReceiver(actionReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        actionReceiver = null;
        // The final save runs synchronously here since background saves are now blocked.
        if (initialized) {
            cacheStepInfo(stepInfo);
            DatabaseUtils.addStepInfo(this, stepInfo);
        }
        notifyStepsUpdate(getTotalSteps(), stepInfo.getTotalSeconds(), getCalories(), SpeedUtils.lastSpeed, true);
        // A deliberate stop marks the hardware baseline unsaved so the next start rebases;
        // otherwise the unexpected-close broadcast is sent to this app only.
        if (!running) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putLong(SP_KEY_HARD_SAVE_TIME, Long.MAX_VALUE);
            editor.apply();
        } else {
            Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }
        // Clears messages queued by the calls above, such as commits from notifyStepsUpdate and
        // log posts.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        StepDetector detector = stepDetector();
        this.stepDetector = detector;
        StepDetector.StepRange stepRange;
        if (detector.active) {
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Event timestamps are nanoseconds; dividing by 1000000 gives milliseconds for all
                // timing below.
                long timestamp = event.timestamp / 1000000L;
                if (detector.lastTimestamp < 0L) {
                    detector.lastTimestamp = timestamp;
                }
                // The three axes are scaled and offset, then averaged into one signal value
                // compared with the previous sample.
                float sum = 0.0F;
                for (int i = 0; i < 3; i++) {
                    float offset = detector.offset;
                    sum += event.values[i] * detector.scale[1] + offset;
                }
                float average = sum / 3.0F;
                float[] lastValues = detector.lastValues;
                float direction = average > lastValues[0] ? 1 : average < lastValues[0] ? -1 : 0;
                // a change of direction marks a peak or a valley of the signal
                if (direction == -detector.lastDirections[0]) {
                    int extremeIndex;
                    // Rising now means the previous value was a valley, stored in extremes[0];
                    // falling means a peak, stored in extremes[1].
                    if (direction > 0.0F) {
                        extremeIndex = 0;
                    } else {
                        extremeIndex = 1;
                    }
                    detector.extremes[extremeIndex][0] = lastValues[0];
                    if (detector.logCache == null) {
                        detector.logCache = new StepDetector.SampleLog();
                    }
                    StepDetector.SampleLog logCache = detector.logCache;
                    StepDetector.StepSample sample = new StepDetector.StepSample(detector.lastValues[0], extremeIndex, timestamp);
                    logCache.samples.addLast(sample);
                    // Keeps samples within 1500 ms of the newest and at most 32: e.g. 35 recent
                    // samples give overflow 3, so the three oldest are removed and 32 remain;
                    // lastTime ends at the oldest kept sample.
                    int overflow = logCache.samples.size() - 32;
                    Iterator<StepDetector.StepSample> iterator = logCache.samples.iterator();
                    while (iterator.hasNext()) {
                        long sampleTime = logCache.lastTime = iterator.next().time;
                        if (sample.time - sampleTime <= 1500L) {
                            if (overflow-- <= 0) {
                                break;
                            }
                        }
                        iterator.remove();
                    }
                    float[][] extremes = detector.extremes;
                    // The swing is the distance between the newest peak and valley, and it is
                    // recorded for the diagnostic window either way.
                    float diff = Math.abs(extremes[extremeIndex][0] - extremes[1 - extremeIndex][0]);
                    SoftStepUtils.addDiff(diff);
                    // A step needs a swing above threshold and at least two thirds of the previous
                    // swing. It also needs 300 ms to 3 s since the last counted step, a swing
                    // below threshold + 5, and more than three such peaks in a row. Every rejected
                    // peak is counted into a SoftStepUtils bucket for the diagnostic log.
                    if (diff > detector.threshold) {
                        if (diff > detector.lastDiffs[0] * 2.0F / 3.0F) {
                            long currentTimeMillis = System.currentTimeMillis();
                            detector.stepStreak++;
                            long interval = currentTimeMillis - detector.lastStepTime;
                            // Over 3 s since the last counted step restarts the streak and timing,
                            // and this branch leaves the last swing, direction and value
                            // unchanged.
                            if (interval > 3000L) {
                                detector.stepStreak = 0;
                                detector.lastStepTime = System.currentTimeMillis();
                                SoftStepUtils.resetTooLate();
                                stepRange = null;
                            } else {
                                // Under 100 ms restarts the streak but still goes on to the 300 ms
                                // test, which then rejects it as a bit soon.
                                if (interval < 100L) {
                                    SoftStepUtils.resetTooSoon();
                                    detector.stepStreak = 0;
                                }
                                if (interval > 300L) {
                                    if (diff < detector.threshold + 5.0F) {
                                        if (detector.stepStreak > 3) {
                                            detector.lastStepTime = System.currentTimeMillis();
                                            int stepMillis;
                                            synchronized (detector) {
                                                long gap = timestamp - detector.lastTimestamp;
                                                // Only peak gaps of 100 to 1500 ms add time;
                                                // out-of-range gaps are counted and later credited
                                                // with the next good gap.
                                                if (gap > 0L && gap <= 1500 && gap >= 100) {
                                                    long pending = detector.pendingMillis += gap;
                                                    int skipped = detector.skippedCount;
                                                    if (skipped > 0) {
                                                        // Example: gap 600 with pending 0 and two skipped
                                                        // gives 600, then 600 × 2 + 600 = 1800 ms for this
                                                        // step.
                                                        detector.pendingMillis = gap / 1 * skipped + pending;
                                                        detector.skippedCount = 0;
                                                    }
                                                } else {
                                                    detector.skippedCount++;
                                                }
                                                detector.lastTimestamp = timestamp;
                                                long pending = detector.pendingMillis;
                                                stepMillis = (int) pending;
                                                if (pending > 0L) {
                                                    detector.pendingMillis = 0L;
                                                }
                                            }
                                            // One soft step over the pending time; stepMillis is 0
                                            // when only out-of-range gaps were seen.
                                            stepRange = new StepDetector.StepRange();
                                            stepRange.low = 1;
                                            stepRange.high = stepMillis;
                                            SoftStepUtils.recordStep(stepMillis);
                                        } else {
                                            SoftStepUtils.markNotFinish();
                                            stepRange = null;
                                        }
                                    } else {
                                        SoftStepUtils.markABitLarge();
                                        stepRange = null;
                                    }
                                } else {
                                    SoftStepUtils.markABitSoon();
                                    stepRange = null;
                                }
                                // Rejected swings also update the last swing, so the two-thirds
                                // test is always against the most recent extreme pair.
                                detector.lastDiffs[0] = diff;
                                detector.lastDirections[0] = direction;
                                detector.lastValues[0] = average;
                            }
                        } else {
                            SoftStepUtils.setNotLargeEnough();
                            stepRange = null;
                            detector.lastDiffs[0] = diff;
                            detector.lastDirections[0] = direction;
                            detector.lastValues[0] = average;
                        }
                    } else {
                        SoftStepUtils.setTooSmall();
                        stepRange = null;
                        detector.lastDiffs[0] = diff;
                        detector.lastDirections[0] = direction;
                        detector.lastValues[0] = average;
                    }
                } else {
                    stepRange = null;
                    detector.lastDirections[0] = direction;
                    detector.lastValues[0] = average;
                }
            } else {
                stepRange = null;
            }
            // Each counted step flushes the sample window as (value, direction, ms after the
            // oldest sample) triples to the data log and starts a new window.
            if (stepRange != null) {
                log("Soft Step:" + stepRange.low);
                StepDetector currentDetector = this.stepDetector;
                StepDetector.SampleLog logCache = currentDetector.logCache;
                String text;
                if (logCache != null) {
                    StringBuilder builder = new StringBuilder(512);
                    try {
                        for (StepDetector.StepSample sample : logCache.samples) {
                            long lastTime = logCache.lastTime;
                            builder.append(String.format(Locale.ENGLISH, "(%.1f,%d,%d)", Float.valueOf(sample.value),
                                    Integer.valueOf(sample.direction), Long.valueOf(sample.time - lastTime)));
                            builder.append(",");
                        }
                        if (builder.length() > 0) {
                            builder.setLength(builder.length() - 1);
                        }
                    } catch (Exception ex) {

                    }
                    text = builder.toString();
                    currentDetector.logCache = null;
                } else {
                    text = "";
                }
                text = CrashLogger.getInstance().formatTimestamp() + "->" + text;
                Message.obtain(handler, REQ_CACHE_LOG, text).sendToTarget();
            }
            // The window's counters pick one diagnostic label for the log when over 10 swings were
            // seen; the checks run in order, so the first matching label wins.
            if (SoftStepUtils.isNeedLog()) {
                SoftStepUtils.SoftStepInfo window = SoftStepUtils.getInfo();
                if (window != null) {
                    String text = window.toString();
                    String verify = "";
                    if (window.count > 10) {
                        if (window.smallDiff < 1.5f || window.smallCount > window.goodCount * 10) {
                            verify = "动作过小过多";
                        } else if (window.ABitSoonCount > window.count && window.ABitSoonCount < window.count * 2) {
                            verify = "动作较快";
                        } else if (window.waitFinish * 9 > window.count) {
                            verify = "步子不完整";
                        } else if (window.notLargeEnoughCount * 9 > window.count) {
                            verify = "动作不规律";
                        } else if (window.ABitLargeCount * 3 > window.count) {
                            verify = "超出敏感度";
                        } else if (window.tooSoonCount * 9 > window.count) {
                            verify = "采样过快";
                        }
                    }
                    if (window.count > 0) {
                        log(verify + "," + text);
                    }
                }
            }
        } else {
            stepRange = null;
            // For hardware events, sinceLast is wall-clock time since the previous one and gap is
            // the event-timestamp interval, carried in high.
            if (sensor.getType() == Sensor.TYPE_STEP_COUNTER || sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
                long sinceLast = System.currentTimeMillis() - detector.lastHardTime;
                detector.lastHardTime = System.currentTimeMillis();
                long timestamp = event.timestamp / 1000000L;
                if (detector.lastTimestamp < 0L) {
                    detector.lastTimestamp = timestamp;
                }
                long gap = timestamp - detector.lastTimestamp;
                detector.lastTimestamp = timestamp;
                stepRange = new StepDetector.StepRange();
                stepRange.high = (int) gap;
                // The first counter event only sets the reference, so its delta is 0; later deltas
                // are the change since the previous event.
                if (sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                    if (detector.lastCounter == -1) {
                        detector.lastCounter = (int) event.values[0];
                    }
                    float[] values = event.values;
                    stepRange.low = (int) values[0] - detector.lastCounter;
                    int counter = detector.lastCounter = (int) values[0];
                    // With calibration the absolute counter value goes in peak, which
                    // handleStepEvent compares with hardSaveStep.
                    if (detector.calibrated) {
                        stepRange.peak = counter;
                    }
                } else {
                    stepRange.low = event.values.length;
                }
                Log.d("TEST", stepRange.low + " at " + timestamp);
                // Without an absolute reading the count is replaced by an estimate from the
                // silence: over 4 s gives 10, over 1.5 s gives 7, else 1.
                if (stepRange.peak < 0) {
                    if (sinceLast > 4000L) {
                        stepRange.low = 10;
                    } else if (sinceLast > 1500L) {
                        stepRange.low = 7;
                        detector.lastHardTime = System.currentTimeMillis();
                    } else {
                        stepRange.low = 1;
                        detector.lastHardTime = System.currentTimeMillis();
                    }
                }
            }
            if (stepRange != null) {
                int type = event.sensor.getType();
                int real;
                if (type != Sensor.TYPE_STEP_DETECTOR) {
                    if (type != Sensor.TYPE_STEP_COUNTER) {
                        real = -1;
                    } else {
                        real = (int) event.values[0];
                    }
                } else {
                    real = event.values.length;
                }
                log("Hard Step:" + stepRange.low + " real:" + real + " stamp " + event.timestamp / 1000000L);
                Log.d("TEST", "Hard Step:" + stepRange.low + " real:" + real);
            }
        }
        if (stepRange != null) {
            // Events with no count and no absolute reading are dropped; others run directly on the
            // main thread or are posted to the handler.
            if (stepRange.low > 0 || stepRange.peak >= 0) {
                Thread cur = Thread.currentThread();
                if (mainThread != cur) {
                    Message.obtain(handler, REQ_HANDLE_STEP_EVENT, stepRange).sendToTarget();
                } else {
                    handleStepEvent(stepRange);
                }
            }
        }
        lastSensorTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        log("onAccuracyChanged " + sensor.getType() + ", " + accuracy);
        Log.d("TEST", "onAccuracyChanged " + sensor.getType() + ", " + accuracy);
    }

    /**
     * Registers sensors and, on the first call (init true, from onCreate), records the device
     * model, restores a saved screen-off container and registers the broadcast receiver; later
     * calls with false only re-register sensors.
     */
    public final void initSensors(boolean init) {
        registerSensors(init);
        if (init) {
            SharedPreferences sharedPreferences = getPreferences();
            // The quoted manufacturer, device and model string is written only when it differs
            // from the stored one.
            String brand = "\"" + Build.MANUFACTURER + "\" " + "\"" + Build.DEVICE + "\" " + "\"" + Build.MODEL;
            if (!sharedPreferences.getString("model_info", "").equalsIgnoreCase(brand)) {
                sharedPreferences.edit().putString("model_info", brand).apply();
            }
            if (screenOffSoftMode) {
                String json = getPreferences().getString("step_info_container", "");
                StepInfoContainer container = new StepInfoContainer(this);
                if (!TextUtils.isEmpty(json)) {
                    String[] arr = json.split(",");
                    // Pairs of date and Base64 record; a trailing odd element is ignored, e.g.
                    // "d1,b1,d2" yields one pair, and restoring stops at the first pair that fails
                    // to parse.
                    for (int i = 0; i < arr.length / 2; i++) {
                        try {
                            long date = Long.parseLong(arr[i * 2]);
                            StepInfo info = StepInfo.parseFromBase64(this, arr[i * 2 + 1], date);
                            if (info != null) {
                                container.infos.add(info);
                            } else {
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                stepInfoContainer = container;
                screenOffChecked = false;
            }
        }
        // Receiver registration is tied to init so re-registration from applyConfig does not
        // register the receiver twice.
        if (init) {
            IntentFilter filter = new IntentFilter("com.zaldadex.pedometer.BROADCAST_CONFIG");
            filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_DATA");
            filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_RESET_DATA");
            filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_PAUSE_STEP_COUNTER");
            filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE");
            filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_SET_STEPS");
            filter.addAction(PackageKeyCache.withPackagePrefix(this, ".ACTION_BROADCAST_DATE_CHANGED"));
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE");
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            filter.addAction("com.zaldadex.pedometer.BROADCAST_NOTIFY_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                filter.addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED");
            }
            filter.addAction(Intent.ACTION_USER_PRESENT);
            // Not exported: before Android 13 the flag is not known, so the receiver asks for a
            // permission that only this app holds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else registerReceiver(actionReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Single dispatcher for all queued work; any exception from one message is caught and printed
     * so later messages still run.
     */
    @Override
    public void onMessage(Message message) {
        int msg = message.what;
        try {
            switch (msg) {
                case REQ_CLOSE_CONTAINER:
                    if (screenOffSoftMode && !screenOffChecked) {
                        processScreenOffSteps(0);
                    }
                    break;
                case REQ_CLOSE_SOFT:
                    doCheckScreenOffSoft();
                    break;
                case REQ_UPDATE_NOTIFICATION:
                    if (message.obj instanceof Notification) {
                        Notification notification = (Notification) message.obj;
                        if (notificationManager == null) {
                            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        }
                        try {
                            if (notificationManager != null) {
                                notificationManager.notify(1, notification);
                            }
                        } catch (Throwable e) {
                            notificationManager = null;
                            e.printStackTrace();
                        }
                    }
                    break;
                // Queued commit with no steps: refreshes totals, cache and notification through
                // the normal commit path.
                case REQ_COMMIT_STEPS:
                    addSteps(0, 0);
                    break;
                case REQ_HANDLE_STEP_EVENT:
                    if (message.obj instanceof StepDetector.StepRange) {
                        handleStepEvent((StepDetector.StepRange) message.obj);
                    }
                    break;
                // Forced zero-step update that writes the unsaved total queued by addStepsAndSave.
                case REQ_COMMIT_STEPS_FROM_DELAY:
                    updateStepInfo(0, 0, true);
                    break;
                // A merged record returned by a save replaces the live one only for the same day,
                // after taking the live hours, so steps added during the save are kept; listeners
                // are then refreshed.
                case REQ_STEP_INFO_SAVED: {
                    Object saved = message.obj;
                    if (saved instanceof StepInfo && ((StepInfo) saved).mDate == stepInfo.mDate) {
                        StepInfo storeStepInfo = (StepInfo) saved;
                        storeStepInfo.mergeHour(stepInfo);
                        stepInfo = storeStepInfo;
                    }
                    stepsPending = true;
                    log(stepInfo.toSummaryString());
                    addSteps(0, 0);
                    break;
                }
                // Queued by initSteps: a merge save with forced notification brings the loaded
                // record and the stored one into agreement.
                case REQ_STORE_STEP_INFO:
                    saveStepInfoAsync(stepInfo, true, true);
                    break;
                case REQ_SENSOR_TIMER:
                    readSoftSensor(false);
                    break;
                case REQ_SENSOR_TIMER_TYPE_1:
                    readSoftSensor(true);
                    break;
                case REQ_CONFIG_APPLY: {
                    Object config = message.obj;
                    if (config instanceof Bundle) {
                        saveConfigBundle((Bundle) config);
                    }
                    break;
                }
                case REQ_RESCHEDULE_ALARM:
                    ReminderUtils.clearAlarmAndJob(this, 10);
                    ReminderUtils.setAlarm(this, 10, DateUtils.getNextDayMills() - System.currentTimeMillis());
                    break;
                // Only onCreate passes true; applyConfig passes false when the forced-software
                // setting changes.
                case REQ_CONFIG_UPDATE: {
                    Object force = message.obj;
                    initSensors((force instanceof Boolean) ? ((Boolean) force).booleanValue() : false);
                    break;
                }
                case REQ_RESET_DATE:
                    resetSteps(message.arg1);
                    break;
                // Full re-registration only when no soft counter is running and screen-off soft
                // mode is off.
                case REQ_OPEN_SOFT:
                    if (softSensorActivity == null && !screenOffSoftMode) {
                        unregisterSensors();
                        registerSensors(false);
                    }
                    break;
                case REQ_UNEXPECTED_CLOSE:
                    StepUtils.updateNotification(this, getTotalSteps(), getCalories(), true);
                    break;
                case REQ_INIT_ALARM:
                    addSteps(0, 0);
                    ReminderUtils.clearAlarmAndJob(this, 10);
                    ReminderUtils.setAlarm(this, 10, DateUtils.getNextDayMills() - System.currentTimeMillis());
                    break;
                case REQ_SOFT_ADD_STEPS:
                    addSteps2(0, 0);
                    break;
                case REQ_REGISTER_SENSOR:
                    initSteps();
                    break;
                // A string payload is appended on its own line; the timer message has no payload
                // and just lets flushLog decide whether to write.
                case REQ_MAIN_LOG:
                    if (message.obj instanceof String) {
                        String obj = String.valueOf(message.obj);
                        if (logBuilder.length() == 0
                                || (logBuilder.charAt(logBuilder.length() - 1) != '\n')) {
                            logBuilder.append('\n');
                        }
                        logBuilder.append(obj);

                    }
                    flushLog(false, logBuilder);
                    break;
                // The data log is written when it exceeds 4096 chars, when 5 s passed since the
                // last write, or when the second-to-last char is a newline; otherwise a newline is
                // added and a 5 s timer armed.
                case REQ_CACHE_LOG: {
                    if (message.obj != null) {
                        cacheLogBuilder.append(String.valueOf(message.obj));
                    }
                    long now = SystemClock.elapsedRealtime();
                    int length = cacheLogBuilder.length();
                    // lastCacheFlushTime starts at 0, so the first entry after start is written at
                    // once because elapsedRealtime is already past 5000.
                    if (length > 4096 || lastCacheFlushTime + 5000 < now || (length > 2 && cacheLogBuilder.charAt(length - 2) == '\n')) {
                        lastCacheFlushTime = now;
                        CrashLogger.getInstance().writeDataLog(this, cacheLogBuilder.toString());
                        cacheLogBuilder.setLength(0);
                    } else {
                        if (length > 0) {
                            cacheLogBuilder.append('\n');
                            if (!handler.hasMessages(REQ_CACHE_LOG)) {
                                handler.sendEmptyMessageDelayed(REQ_CACHE_LOG, 5000);
                            }
                        }
                    }
                    break;
                }
                case REQ_PERIODIC_DIGEST:
                    logPeriodicStatus();
                    break;
                case REQ_DB_CACHE_DELAY:
                    cacheStepInfo(stepInfo);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the config on the handler thread, writing each value only if it differs from the
     * stored one; keys missing from the bundle read as 0 or false.
     */
    public final void saveConfigBundle(Bundle extras) {
        if (extras == null) {
            return;
        }
        SharedPreferences sharedPreferences = getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        saveFloatPref(sharedPreferences, editor, extras, "key_step_stride");
        saveFloatPref(sharedPreferences, editor, extras, "key_step_duration");
        saveFloatPref(sharedPreferences, editor, extras, "key_weight");
        boolean notification = extras.getBoolean("key_notification");
        if (notification != sharedPreferences.getBoolean("key_notification", false)) {
            editor.putBoolean("key_notification", notification);
        }
        saveIntPref(sharedPreferences, editor, extras, "key_sensitivity_new");
        saveIntPref(sharedPreferences, editor, extras, "key_save_power");
        saveIntPref(sharedPreferences, editor, extras, "key_goal");
        editor.apply();
    }

    /**
     * Missing keys read as 0F from the bundle, so a bundle without the key can overwrite a stored
     * value with 0.
     */
    public final void saveFloatPref(SharedPreferences sp, SharedPreferences.Editor editor, Bundle bundle, String key) {
        float value = bundle.getFloat(key);
        if (value != sp.getFloat(key, 0F)) {
            editor.putFloat(key, value);
        }
    }

    public final void saveIntPref(SharedPreferences sp, SharedPreferences.Editor editor, Bundle bundle, String key) {
        int value = bundle.getInt(key);
        if (value != sp.getInt(key, 0)) {
            editor.putInt(key, value);
        }
    }

    /**
     * Applies a config intent to live state: body parameters, goal, notification mode, sensitivity
     * and forced software counting; returns false without changes for a null intent or no extras,
     * which makes onStartCommand rebuild the config from preferences.
     */
    public final boolean applyConfig(Intent intent, boolean sendMessage) {
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        float stride = extras.getFloat("key_step_stride");
        float duration = extras.getFloat("key_step_duration");
        float weight = extras.getFloat("key_weight");
        long weightTs = extras.getLong("bundle_key_weight_ts", -1);
        // A missing or non-positive goal becomes 6000.
        stepGoal = extras.getInt("key_goal", 6000);
        if (stepGoal <= 0) {
            stepGoal = 6000;
        }
        CalcUtils.getInstance(this).setParams(stride, duration, weight);
        if (stepInfo != null) {
            stepInfo.reCalc(this);
            // A weight timestamp above 0 is stored with the weight, exactly 0 stores it without
            // one, and the default -1 leaves the stored weight alone.
            if (weightTs > 0) {
                stepInfo.setMetricWeight(weight, weightTs);
            } else if (weightTs == 0) {
                stepInfo.setMetricWeight(weight, false);
            }
        }
        boolean nf = extras.getBoolean("key_notification");
        // From API 25 notifications are always on, so the pre-O helper path in updateForeground is
        // not used there.
        if (Build.VERSION.SDK_INT >= 25) {
            nf = true;
        }
        if (nf != notificationEnabled) {
            notificationEnabled = nf;
            if (!initialized) {
                scheduleCommit(1000);
            } else {
                updateForeground(true);
            }
        } else {
            notificationEnabled = nf;
        }
        int sensitivityNew = extras.getInt("key_sensitivity_new");
        float newSens = sensitivity;
        // Levels 1 to 5 map to 15, 10, 6.66, 2.96 and 1.1; any other value keeps the current
        // threshold.
        switch (sensitivityNew) {
            case 1:
                newSens = 15f;
                break;
            case 2:
                newSens = 10f;
                break;
            case 3:
                newSens = 6.66f;
                break;
            case 4:
                newSens = 2.96f;
                break;
            case 5:
                newSens = 1.1f;
                break;
        }
        // With the soft counter running only the level changes and the counter restarts with level
        // minus 1; the threshold float stays as it was.
        if (softSensorActivity != null) {
            if (sensitivityLevel != sensitivityNew) {
                sensitivityLevel = sensitivityNew;
                softSensorActivity.stop();
                startSoftSensor(softSensorActivity, sensitivityLevel - 1);
            }
        } else {
            sensitivityLevel = sensitivityNew;
            if (newSens != sensitivity) {
                sensitivity = newSens;
            }
        }
        // The detector always takes the current threshold, so a level change made while the soft
        // counter ran does not change accelerometer sensitivity.
        StepDetector stepDetector = stepDetector();
        stepDetector.threshold = sensitivity;
        SoftStepUtils.setLimit(stepDetector.threshold);
        extras.getInt("key_save_power");
        boolean forceUseSoft = extras.getBoolean("key_force_use_soft", false);
        // A change of forced software counting unregisters everything and queues a re-registration
        // through REQ_CONFIG_UPDATE with init false.
        if (forceUseSoft != forceSoftware) {
            forceSoftware = forceUseSoft;
            // Moving from a hardware source to software marks the stored baseline unsaved; the
            // in-memory hardSaveTime is not changed here.
            if (sensorType > 0 && forceUseSoft) {
                SharedPreferences.Editor editor = getPreferences().edit();
                editor.putLong(SP_KEY_HARD_SAVE_TIME, Long.MAX_VALUE);
                editor.apply();
            }
            unregisterSensors();
            Toast.makeText(this, forceSoftware ? "使用软计步" : "使用默认计步", Toast.LENGTH_SHORT).show();
            Message.obtain(handler, REQ_CONFIG_UPDATE, false).sendToTarget();
        }
        // The bundle is persisted later on the handler thread; the fallback config from
        // onStartCommand passes false so preferences are not written back unchanged.
        if (sendMessage) {
            Message.obtain(handler, REQ_CONFIG_APPLY, extras).sendToTarget();
        }
        return true;
    }

    /**
     * Loads today's record, or starts an empty one, as the live record, logs the starting total,
     * starts the periodic status log and loads the hardware baseline before marking the service
     * initialised.
     */
    public final void initSteps() {
        long now = System.currentTimeMillis();
        long dayStart = DateUtils.getDateByTime(now);
        // lastStepTime is set to now only when a stored record was found, so an empty day keeps
        // the construction time.
        StepInfo initStepInfo = StepUtils.loadMoreStep(this, dayStart);
        if (initStepInfo == null) {
            initStepInfo = new StepInfo(this, now);
        } else {
            lastStepTime = now;
        }

        stepInfo = initStepInfo;
        currentSteps = initStepInfo.getTotalSteps();
        log("init steps " + currentSteps + ", " + stepInfo.toSummaryString());
        lastLoggedSteps = currentSteps;
        logPeriodicStatus();
        loadHardSaveState();
        initialized = true;
        // Queued 100 ms later so the merge save runs after the remaining startup messages.
        handler.sendEmptyMessageDelayed(REQ_STORE_STEP_INFO, 100);
    }

    /**
     * Applies the config on the first start or on a restart with a null intent, re-evaluates wake
     * locks, queues a commit and checks for sensor silence on every start.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // For a plain Service the base implementation returns START_STICKY, which is how restarts
        // with a null intent arrive.
        int result = super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "onStartCommand");
        log("onStart CounterService");
        // A sticky restart on Android O and later must run in the foreground, so notifications are
        // switched on and the foreground notification is re-posted.
        if (!firstStart && intent == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationEnabled = true;
            updateForeground(true);
        }
        // When the intent carries no extras, the config is rebuilt from preferences with defaults
        // of 68 stride, 1 duration, 70 weight, notifications on, sensitivity 2 and goal 6000.
        if (firstStart || intent == null) {
            if (!applyConfig(intent, true)) {
                Intent config = new Intent();
                SharedPreferences sharedPreferences = getPreferences();
                config.putExtra("key_step_stride",
                        sharedPreferences.getFloat("key_step_stride", 68));
                config.putExtra("key_step_duration",
                        sharedPreferences.getFloat("key_step_duration", 1));
                config.putExtra("key_weight",
                        sharedPreferences.getFloat("key_weight", 70));
                config.putExtra("key_notification",
                        sharedPreferences.getBoolean("key_notification", true));
                config.putExtra("key_sensitivity_new",
                        sharedPreferences.getInt("key_sensitivity_new", 2));
                config.putExtra("key_goal",
                        sharedPreferences.getInt("key_goal", 6000));
                config.putExtra("key_save_power",
                        sharedPreferences.getInt("key_save_power", StepUtils.getSavePowerDefault(this)));
                applyConfig(config, false);
            }
        }

        String action = null;
        if (intent != null) {
            action = intent.getStringExtra("bundle_key_custom_action");
        }
        boolean alarm = false;
        boolean alarmFreq = false;
        if (action != null) {
            if ("bundle_value_alive_alarm".equals(action)) {
                alarm = true;
            } else if ("bundle_value_alive_alarm_freq".equals(action)) {
                alarmFreq = true;
            }
        }
        if (!alarm) {
            if (!firstStart) {

            }
        }
        if (!alarmFreq) {
            if (!firstStart) {

            }
        }
        firstStart = false;

        // Runs after config so the forced-software flag set by applyConfig is already known.
        updateWakeLocks();

        scheduleCommit(0);
        checkReRegisterListeners();
        SystemClock.elapsedRealtime();
        return result;
    }

    /**
     * Queues one sensor re-registration when over 5 minutes passed since the last event and none
     * is already queued; in the alternate counting mode the silence is stored for handleStepEvent.
     */
    public final void checkReRegisterListeners() {
        long now = SystemClock.elapsedRealtime();
        if (lastSensorTime != 0 && now - lastSensorTime > 5 * 60 * 1000
                && !handler.hasMessages(REQ_OPEN_SOFT)) {
            if (miMaxMode) {
                if (sensorGap == null) {
                    sensorGap = new SensorGap();
                }
                // Example: last event at 1000000 ms and now 1400000 ms gives 400000 > 300000, so
                // re-registration is queued and the gap becomes 400000.
                sensorGap.maxGap = now - lastSensorTime;
            }
            log("checkReRegisterListeners at " + stepInfo.getTotalSteps());
            handler.sendEmptyMessageDelayed(REQ_OPEN_SOFT, 0);
        }
    }

    /**
     * The two pending intents are created once and reused; from API 23 they are immutable.
     */
    public final Notification buildForegroundNotification() {
        if (activityIntent == null) {
            int flags = 0;
            if (Build.VERSION.SDK_INT >= 23) {
                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                flags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            // A random request code is used for the activity intent; the close broadcast uses code
            // 2 and is restricted to this package.
            activityIntent = PendingIntent.getActivity(this, RandomHolder.getRandom().nextInt(), StepUtils.getMainIntent(this), flags);
        }
        if (closeIntent == null) {
            int flags = 0;
            if (Build.VERSION.SDK_INT >= 23) {
                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                flags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            Intent closeIntent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_GUIDE_CLOSE_NOTIFICATION");
            closeIntent.setPackage(getPackageName());
            this.closeIntent = PendingIntent.getBroadcast(this, 2, closeIntent, flags);
        }
        createNotificationChannel();
        return buildNotification(this, "step_counter_channel", getTotalSteps(), stepGoal, getCalories(), activityIntent, closeIntent);
    }

    /**
     * Returns the cached preferences or rebuilds them on the context chosen by StepUtils, wrapped
     * in TimestampedPreferences; since the cache is weak and static, all instances share one
     * object until it is collected.
     */
    public SharedPreferences getPreferences() {
        SharedPreferences sharedPreferences = preferencesRef == null ? null : preferencesRef.get();
        if (sharedPreferences == null) {
            Context context = StepUtils.getDeviceProtectedContextForSp(this, "service");
            TimestampedPreferences tsSharedPreferences = new TimestampedPreferences(context.getSharedPreferences("service", Context.MODE_PRIVATE), false);
            preferencesRef = new WeakReference<>(tsSharedPreferences);
            sharedPreferences = tsSharedPreferences;
        }
        return sharedPreferences;
    }


}
