/*
 * Ties an activity to the step counter. Static helpers persist the enabled flag and the daily
 * goal, and start or stop counting through StepUtils. An instance listens for local step-update
 * broadcasts and forwards StepUtils.STEPS to its listener. It registers only if the counter is
 * enabled when it is built, asks for current data 100 ms later, and needs unregister to drop the
 * registration and the activity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import com.chibatching.kotpref.pref.AbstractPref;

import app.pedometer.util.CrashLogger;
import com.zaldadex.pedometer.utils.StepUtils;
import app.prefs.TimestampedPreferences;
import app.prefs.WeakBroadcastReceiver;
import app.settings.AppPreferences;

import java.util.Objects;

public final class StepBroadcastReceiver implements WeakBroadcastReceiver.Listener {
    public StepBroadcastReceiver.StepListener listener;
    public Activity activity;
    public WeakBroadcastReceiver<StepBroadcastReceiver> receiver;

    /**
     * Does nothing for a null context or while the paused preference is set. Counting is started
     * only when StepUtils.isCounted reports it is not already counted.
     */
    public static final void startStepServiceIfNeeded(Context context) {
        if (context == null) {
            return;
        }

        if (AppPreferences.instance.getHasStepPaused2()) {
            return;
        }

        if (!StepUtils.isCounted(context)) {
            StepUtils.startCount(context, null);
        }

    }

    public static final boolean isStepCounterEnabled() {
        AppPreferences prefs = AppPreferences.instance;
        Objects.requireNonNull(prefs);
        ReadWriteProperty delegate = AppPreferences.hasOpenStepPref;
        // Must stay paired with hasOpenStepPref, as setStepCounterEnabled uses the same index.
        KProperty<Object> property = AppPreferences.p[27];
        return (Boolean) ((AbstractPref) delegate).getValue(prefs, property);
    }

    public static final void setDailyGoal(Context context, int goal) {
        AppPreferences appPrefs = AppPreferences.instance;
        Objects.requireNonNull(appPrefs);
        ReadWriteProperty delegate = AppPreferences.stepGoalPref;
        KProperty<Object> property = AppPreferences.p[28];
        // The goal preference is written even for a null context; only the config preferences and
        // broadcasts below need one.
        Integer boxedGoal = goal;
        ((AbstractPref) delegate).setValue(appPrefs, property, boxedGoal);
        if (context == null) {
            return;
        }

        TimestampedPreferences prefs = (TimestampedPreferences) StepUtils.getConfigSP(context);
        SharedPreferences.Editor editor = prefs.edit();
        // 6000 is assumed when no goal is stored yet, so a first goal of 6000 writes and
        // broadcasts nothing.
        int lastGoal = prefs.preferences.getInt("key_goal", 6000);
        String logInfo;
        // Raising the goal, e.g. from 6000 to 8000, zeroes both counters and sets the nearly-goal
        // date to -1; lowering it keeps them. A raise always differs from the old goal, so these
        // edits are always applied below.
        if (goal > lastGoal) {
            editor.putInt("key_con_not_now_counter", 0);
            editor.putInt("key_con_goal_counter", 0);
            editor.putLong("key_nearly_goal_date", -1L);
            CrashLogger logger = CrashLogger.getInstance();
            logInfo = "new goal " + goal + ", old goal " + lastGoal;
            logger.writeCrashLog(context, logInfo);
        }

        // Only a changed goal is written, and apply() here also commits the resets above. The
        // first broadcast is limited to this package. The second one carries extras from
        // StepUtils.setConfig.
        if (lastGoal != goal) {
            editor.putInt("key_goal", goal);
            editor.apply();
            Intent intent = new Intent("com.zaldadex.pedometer.BROADCAST_EXTRA_CONFIG");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            intent = new Intent("com.zaldadex.pedometer.BROADCAST_CONFIG");
            StepUtils.setConfig(context, intent);
            context.sendBroadcast(intent);
        }

    }

    /**
     * Persists the flag first. Enabling while the paused preference is set stores true but starts
     * nothing.
     */
    public static final void setStepCounterEnabled(Context context, boolean open) {
        AppPreferences prefs = AppPreferences.instance;
        Objects.requireNonNull(prefs);
        ReadWriteProperty delegate = AppPreferences.hasOpenStepPref;
        KProperty<Object> property = AppPreferences.p[27];
        Boolean boxedOpen = open;
        ((AbstractPref) delegate).setValue(prefs, property, boxedOpen);
        if (open) {
            startStepServiceIfNeeded(context);
        } else {
            StepUtils.stopCount(context);
        }

    }

    public StepBroadcastReceiver(Activity activity) {
        this.activity = activity;
        // Created without a Looper argument, so the constructor must run on a thread with a
        // Looper, and messages are handled on that thread.
        Handler uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // A null activity means unregister ran before the delayed message, so no
                    // request is sent.
                    if (StepBroadcastReceiver.this.activity == null) {
                        return;
                    }

                    // ask the pedometer for its current data
                    Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_DATA");
                    Activity current = StepBroadcastReceiver.this.activity;
                    Intrinsics.checkNotNull(current);
                    intent.setPackage(current.getPackageName());
                    current = StepBroadcastReceiver.this.activity;
                    Intrinsics.checkNotNull(current);
                    current.sendBroadcast(intent);
                }

            }
        };
        // With no activity or with the counter disabled, nothing is registered, receiver stays
        // null and no data request is posted.
        if (this.activity != null && isStepCounterEnabled()) {
            receiver = new WeakBroadcastReceiver<>(this);
            IntentFilter filter = new IntentFilter("ACTION_LOCAL_BROADCAST_STEP_UPDATE");
            Activity current = this.activity;
            Intrinsics.checkNotNull(current);
            LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(current);
            WeakBroadcastReceiver<StepBroadcastReceiver> registered = this.receiver;
            Intrinsics.checkNotNull(registered);
            broadcasts.registerReceiver(registered, filter);
            startStepServiceIfNeeded(this.activity);
            // What value 1 is the only message handled; it is sent once, 100 ms after registering.
            uiHandler.sendEmptyMessageDelayed(1, 100L);
        }

    }

    @Override
    public void onAction(Context context, String action, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the step-update action is acted on, and the count comes from StepUtils.STEPS rather
        // than from the intent's extras.
        if (Intrinsics.areEqual("ACTION_LOCAL_BROADCAST_STEP_UPDATE", action)) {
            Log.e("myLog", "步数:" + StepUtils.STEPS);
            StepBroadcastReceiver.StepListener current = this.listener;
            if (current != null) {
                current.onStepUpdate(StepUtils.STEPS);
            }
        }

    }

    /**
     * Clears the listener first so no further updates are delivered. A second call returns early
     * because activity is already null.
     */
    public final void unregister() {
        this.listener = null;
        Activity current = this.activity;
        if (current == null) {
            return;
        }

        if (this.receiver != null) {
            Intrinsics.checkNotNull(current);
            LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(current);
            WeakBroadcastReceiver<StepBroadcastReceiver> registered = this.receiver;
            Intrinsics.checkNotNull(registered);
            broadcasts.unregisterReceiver(registered);
        }

        // Nulling the activity also stops a pending data request from being sent.
        this.activity = null;
    }

    /**
     * Called with StepUtils.STEPS on each local step update while a listener is set.
     */
    public interface StepListener {
        void onStepUpdate(int steps);
    }
}
