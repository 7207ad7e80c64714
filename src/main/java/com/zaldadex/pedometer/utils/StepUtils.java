/*
 * Static hub for the pedometer's settings and live step state. User settings such as goal, unit,
 * height, weight, stride, sensitivity, water tracking and reminders live in a device-protected
 * SharedPreferences file named "counter", reached through weakly cached TimestampedPreferences
 * wrappers. Setters write there and then call notifyConfig, which packs the current settings into
 * a package-restricted broadcast for the counter service. Today's totals sit in public static
 * fields: tryInitSteps fills them through loadMoreStep, which reconciles the service's "service"
 * preferences snapshot with the database row. Status broadcasts go out on one background handler
 * thread, throttled by notifyOtherSteps, and the statics themselves are read and written without
 * locking.
 */
package com.zaldadex.pedometer.utils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaldadex.pedometer.data.DatabaseUtils;
import com.zaldadex.pedometer.data.DateUtils;
import app.prefs.TimestampedPreferences;
import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.pedometer.model.ConfigItem;
import com.zaldadex.pedometer.service.CounterService;
import com.zaldadex.pedometer.service.NotificationService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import locale.LocaleConfig;

public class StepUtils {
    public static volatile boolean enableDebug = false;
    /**
     * startCount reads this flag and, on API 31 and above, returns without starting the service
     * while it is false.
     */
    public static boolean isAppInForeground;
    /**
     * Defaults are metric, in kilograms and centimetres; imperial code paths convert them with
     * CalcUtils.kgToLb and cmToInch instead of keeping separate constants.
     */
    public static final float DEFAULT_WEIGHT = 70f;
    public static final float DEFAULT_HEIGHT = 170f;

    /**
     * Centimetres; getRawStride and changeUnit convert it to inches when the stored unit is
     * imperial. It equals getStrideFromHeight(170), 40% of DEFAULT_HEIGHT.
     */
    public static final float DEFAULT_STRIDE = 68;
    public static final float DEFAULT_DURATION = 1.0f;

    public static final long DEFAULT_FIRST_SHOW_INTERVAL = 5000;
    public static final long DEFAULT_SHOW_INTERVAL = 5000;
    public static final String FITBIT_LAST_UPDATE_TIME = "fitbit_last_update_time";
    public static final String GOOGLE_FIT_RETRY_TAG = "google_fit_retry_tag";

    public static final int NEW_GOAL_INTERVAL = 1000;
    public static final int GOAL_INTERVAL = 500;
    /**
     * Same value as MED_SENSITIVITY; getSensitivity returns it for stored values outside
     * MIN_SENSITIVITY..MAX_SENSITIVITY.
     */
    public static final int DEFAULT_SENSITIVITY = 2;
    /**
     * hhmm-style times (900 is 09:00, 2100 is 21:00) that get2Time substitutes when a packed half
     * exceeds 2359.
     */
    private static final int DEFAULT_WATER_START = 900;
    private static final int DEFAULT_WATER_END = 2100;
    /**
     * 30 minutes in milliseconds, returned unchanged by getAliveCheckInterval whatever the
     * context.
     */
    private static final int DEFAULT_ALIVE_CHECK_INTERVAL = 30 * 60000;
    public static final int DEFAULT_WATER_SNOOZE = 5 * 60000;
    /**
     * One minute in milliseconds, returned by getFreqAliveCheckInterval.
     */
    private static final int DEFAULT_FREQ_ALIVE_CHECK_INTERVAL = 60000;

    /**
     * getWaterGoalSize computes start + interval * index, capped at the max. Index 1 gives 500
     * with the metric trio and 24 with the US trio.
     */
    public static final int WATER_GOAL_INTERVAL = 250;
    public static final int WATER_GOAL_START = 250;
    public static final int MAX_WATER_GOAL = 5000;
    public static final int WATER_GOAL_INTERVAL_US = 8;
    public static final int WATER_GOAL_START_US = 16;
    public static final int MAX_WATER_GOAL_US = 160;
    public static final int REMINDER_WATER_INTERVAL_INTERVAL = 30;
    public static final int MAX_REMINDER_WATER_INTERVAL = 300;
    public static final float REMINDER_INTERVAL_TO_HOURS = 60;
    public static final int DEFAULT_GOAL = 6000;
    public static final int DEFAULT_BEST_BADGE = -1;

    public static final String DEFAULT_HARD_WHITE_LIST = ""; //sp report

    public static final int DEFAULT_UNIT_TYPE = 0;
    public static final int DEFAULT_GENDER = 0;
    public static final boolean DEFAULT_STRIDE_FROM_HEIGHT = true;

    public static final boolean DEFAULT_REMINDER_STATUS = true;
    public static final int DEFAULT_REMINDER_TIME = 830;
    /**
     * Seven low bits set, one per weekday, with bit 0 for Sunday as in checkDayOfWeekHasReminder;
     * getWeekDayReminderStatus shows one fixed string for exactly this mask instead of listing
     * days.
     */
    public static final int DEFAULT_REMINDER_DAY_MARK = 0x7F;

    public static final boolean DEFAULT_REMINDER_WORKOUT_STATUS = false;
    public static final int DEFAULT_REMINDER_WORKOUT_TIME = 1830;
    public static final int DEFAULT_REMINDER_WORKOUT_DAY_MARK = 0x7F;

    public static final boolean DEFAULT_REMINDER_WATER_STATUS = false;
    public static final int DEFAULT_REMINDER_WATER_INTERVAL = 60;
    // start time in the high 16 bits, end time in the low 16 bits
    public static final int DEFAULT_REMINDER_WATER_TIME = (900 << 16) | 2100;

    public static final int DEFAULT_RECORD = 0;
    /**
     * Indexes into the goal formula and the cup lists: goal index 1 gives 500 (metric) and cup
     * index 2 gives 300 metric or 8 US.
     */
    public static final int DEFAULT_WATER_GOAL_INDEX = 1;
    public static final int DEFAULT_WATER_CUP_INDEX = 2;
    /**
     * Cup sizes chosen by getWaterCupSize: this list when the cup unit is 0, the US list
     * otherwise, each with eight entries.
     */
    public static final float[] WATER_CUP_LIST = new float[] {100, 150, 300, 400, 500, 600, 700, 800};
    public static final float[] WATER_CUP_LIST_US = new float[] {3.5f, 7, 8, 9, 12, 16, 20, 22};
    /**
     * Separator of the water mark string built by genWaterMark: today's date followed by one cup
     * index per drink, e.g. "<date>,2,0".
     */
    public static final char WATER_CUP_INFO_SEPARATOR = ',';

    /**
     * getSpeedInt maps these to 0..3 by exact float equality, so a stored duration must be one of
     * these constants bit for bit.
     */
    public static final float DURATION_SLOW = 1.0f;
    public static final float DURATION_RELAX = 0.8f;
    public static final float DURATION_MEDIUM = 0.6f;
    public static final float DURATION_FAST = 0.4f;

    public static final float HEIGHT_0 = 580;
    public static final float HEIGHT_1 = 570;
    public static final float HEIGHT_2 = 520;
    private static final String TAG = "StepUtils";

    /**
     * Before a sync, asks the app's own service to refresh through a package-restricted broadcast
     * and tells in-process listeners to reload the settings list. Any exception is printed and
     * swallowed.
     */
    public static void beforeSync(Context context) {
        try{
            Intent notifyIntent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE");
            notifyIntent.setPackage(context.getPackageName());
            context.sendBroadcast(notifyIntent);

            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.zaldadex.pedometer.ACTION_LOCAL_BROADCAST_UPDATE_SETTING_LIST"));
            Log.d("SYNC_INFO", "beforeSync send update req");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same service refresh request as beforeSync but without the local settings-list broadcast;
     * generateTest calls it after rewriting the database.
     */
    public static void afterSync(Context context) {
        try{
            Intent notifyIntent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE");
            notifyIntent.setPackage(context.getPackageName());
            context.sendBroadcast(notifyIntent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called synchronously by stopCount before the pause broadcast is sent.
     */
    public interface OnStepCounterStopListener {
        void onStepCounterStopped();
    }

    public interface OnStepUpdateListener {
        void stepNotificationUpdate(int stepcount);
    }

    /**
     * A single static slot: each set replaces the previous listener, and the reference stays alive
     * until it is replaced or set to null.
     */
    private static OnStepCounterStopListener onStepCounterStopListener;

    public static void setOnStepCounterStopListener(
            OnStepCounterStopListener listener) {
        onStepCounterStopListener = listener;
    }

    public static OnStepCounterStopListener getOnStepCounterStopListener() {
        return onStepCounterStopListener;
    }

    private static OnStepUpdateListener onStepUpdateListener;

    public static void
    setOnStepUpdateListener(OnStepUpdateListener listener) {
        onStepUpdateListener = listener;
    }

    public static OnStepUpdateListener getOnStepUpdateListener() {
        return onStepUpdateListener;
    }

    /**
     * getGender and setGender store and return only these two codes; any non-zero input becomes
     * GENDER_FEMALE.
     */
    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;

    /**
     * Valid sensitivity range is MIN_SENSITIVITY..MAX_SENSITIVITY (1..5). getSensitivity and
     * setSensitivity both replace out-of-range values with 2.
     */
    public static final int HIGH_SENSITIVITY = 4;
    public static final int MED_SENSITIVITY = 2;
    public static final int MIN_SENSITIVITY = 1;
    public static final int MAX_SENSITIVITY = 5;

    /**
     * Stored under "key_unit_type". Length and weight share that key, so getLengthUnitType and
     * getWeightUnitType always agree.
     */
    public static final int UNIT_METRIC = 0;
    public static final int UNIT_IMPERIAL = 1;

    /**
     * Limits in centimetres. Imperial checks use the rounded inch equivalents via
     * CalcUtils.cmToInch instead of separate constants.
     */
    public static final int MIN_HEIGHT_CM = 25;
    public static final int MAX_HEIGHT_CM = 250;

    /**
     * Limits in kilograms. Weight clamps use MAX_WEIGHT_KG + 0.9, so 300.9 kg is the real upper
     * bound.
     */
    public static final int MAX_WEIGHT_KG = 300;
    public static final int MIN_WEIGHT_KG = 15;

    public static final int WEIGHT_CHECK_DAYS_RANGE = 30;

    /**
     * Stride limits in centimetres, passed as min/max to getValidLength by changeUnit.
     */
    public static final int MIN_STRIDE_CM = 10;
    public static final int MAX_STRIDE_CM = 100;


    public static final int MAX_GOAL = 40000;

    private static final float NEAR_GOAL_RATE = 0.15f;

    private static final byte[] mCheckUaStepMark = new byte[0];

    /**
     * Weak references let the wrappers be collected when no caller holds them; the getters then
     * build fresh ones. SharedPreferencesRef and MySharedPreferencesRef both wrap the same
     * "counter" file but are built with different constructor arguments.
     */
    private static WeakReference<SharedPreferences> SharedPreferencesRef = null;
    private static WeakReference<TimestampedPreferences> MySharedPreferencesRef = null;
    private static WeakReference<TimestampedPreferences> MySharedCachePreferencesRef = null;

    /**
     * -1 means not yet computed. getSavePowerDefault replaces it with 2 or 0 on the first
     * successful sensor-feature check.
     */
    private static int SAVE_POWER_DEFAULT = -1;

    /**
     * Today's step and second totals, shared process-wide. tryInitSteps loads them and
     * resetTodayData zeroes them; no lock guards them.
     */
    public static int
            STEPS = 0,
            SECONDS = 0;
    public static double TOTAL_CALORIES = 0.0f;
    public static double TEMP_SPEED = 0;

    /**
     * Date of the totals currently in STEPS/SECONDS. tryInitSteps reloads whenever this differs
     * from DateUtils.getNowDate(); generateTest sets -1 and resetTodayData sets 0 to force that
     * reload.
     */
    public static long LOAD_DATE = -1;

    /**
     * Set to true by startCount after it tries to start the counter service.
     */
    public static boolean ONCE_STARTED = false;

    public static boolean DRIVE_SYNCING = false;

    public static boolean WEEK_FIRST_DAY_CHANGED = false;

    public static int LAST_ALL_STEPS = 0;
    public static double LAST_ALL_DISTANCE = 0;
    public static int LAST_ALL_SECONDS = 0;
    public static double LAST_ALL_CALORIES = 0;
    public static long LAST_ALL_DATE = 0;

    /**
     * Recomputed from STEPS through CalcUtils.getDistance by tryInitSteps, so it follows the
     * stride last passed to initMetric.
     */
    public static double DISTANCE = 0f;
    /**
     * 1 when the loaded STEPS reach getGoal, else 0; resetTodayData sets 0.
     */
    public static int TODAY_COMBO = 0;
    public static int LAST_COMBOS = 0;
    public static int LAST_TOTAL_DAYS = 0;

    /**
     * elapsedRealtime of the last status broadcast sent by notifyOtherSteps; at least
     * BROADCAST_MIN_INTERVAL (1000 ms) must pass before the next unflagged one.
     */
    private static long sLastBroadcastTime;
    private static final long BROADCAST_MIN_INTERVAL = 1000;
    /**
     * Volatile so the double-checked creation in getBroadcastHandler publishes a fully built
     * Handler to other threads.
     */
    private static volatile Handler sBroadcastHandler;

    public static final String BUTTON_MAIN_FAB = "_button_main_fab";
    public static final String BUTTON_PLAN_FRAG = "_button_plan_frag";

    /**
     * Lazily starts one HandlerThread named "step-broadcast". The second null check inside the
     * class lock keeps two racing callers from starting two threads. Nothing here quits the
     * thread, so posted broadcasts run one at a time in posting order.
     */
    private static Handler getBroadcastHandler() {
        if(sBroadcastHandler==null) {
            synchronized (StepUtils.class) {
                if (sBroadcastHandler==null) {
                    HandlerThread t = new HandlerThread("step-broadcast");
                    t.start();
                    sBroadcastHandler = new Handler(t.getLooper());
                }
            }
        }
        return sBroadcastHandler;
    }

    /**
     * elapsedRealtime of the last updateNotification call; notifyOtherSteps skips non-quit
     * notification updates for 5000 ms after it.
     */
    private static long LastNotifyStartTime = 0;

    public static String[] UseBiggerKey = new String[] {
            "key_stretch_count"
    };

    /**
     * Powers of ten indexed by the number of decimal places kept in getNumberNoTailZero; valid
     * tails are 0..4.
     */
    private static int[] RateScale = new int[] {1, 10, 100, 1000, 10000};

    static {
        // Sorts the keys in place when the class loads, so the array stays ordered even if more
        // keys are added.
        Arrays.sort(UseBiggerKey);
    }

    /**
     * True when a service with CounterService's fully qualified class name shows up in
     * ActivityManager's running-service list.
     */
    public static boolean isCounted (Context context) {
        return isServiceRunning(context, CounterService.class.getName());
    }

    /**
     * Asks ActivityManager for up to 1000 running services and compares each class name exactly. A
     * missing manager, or any exception during the lookup, is reported as false after the stack
     * trace is printed.
     */
    public static boolean isServiceRunning(Context context, String className) {
        try {
            ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            if(null != manager) {
                ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList)manager.getRunningServices(1000);

                for(int i = 0; i < serviceList.size(); ++i) {
                    if(serviceList.get(i).service.getClassName().equals(className)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Checks in order: a null context, the POST_NOTIFICATIONS runtime permission on API 33 and
     * above, the app-wide notification switch, the NotificationManager, and finally the importance
     * of the "step_counter_channel" channel. The first failing check returns false.
     */
    public static boolean canPostNotification(Context context) {
        if(context == null) {
            return false;
        }
        if(Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if(!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(manager == null) {
            return false;
        }
        NotificationChannel channel = manager.getNotificationChannel("step_counter_channel");
        // A channel that does not exist yet counts as allowed; only a channel whose importance the
        // user set to none blocks posting.
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static int getAliveCheckInterval (Context context) {
        return DEFAULT_ALIVE_CHECK_INTERVAL;
    }

    public static int getFreqAliveCheckInterval (Context context) {
        return DEFAULT_FREQ_ALIVE_CHECK_INTERVAL;
    }

    /**
     * Falls back to DURATION_SLOW (1.0) when nothing is stored.
     */
    public static float getStepDuration(Context context) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        return mSharedPreferences.getFloat("key_step_duration", DURATION_SLOW);
    }

    /**
     * When "key_stride_from_height" is true (the default), the stride is 40% of the stored height,
     * so a height of 170 gives 68. Otherwise it is the stored raw stride. Either way the value is
     * in the current unit.
     */
    public static float getStride (Context context) {
        if(!getBoolean(context, "key_stride_from_height", DEFAULT_STRIDE_FROM_HEIGHT)) {
            return getRawStride(context);
        } else {
            return getStrideFromHeight(context, getHeight(context));
        }
    }

    /**
     * Reads from the cache file first; the main config file is consulted only while the key has
     * never been moved there by setShouldAlive.
     */
    public static boolean isShouldAlive (Context context) {
        return checkToCacheValue(getConfigSP(context), getConfigCacheSP(context), "key_should_alive", false);
    }

    /**
     * A stored value of 0 or 7, for example, comes back as DEFAULT_SENSITIVITY (2) without the
     * stored value being changed.
     */
    public static int getSensitivity(Context context) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        int sensitivity = DEFAULT_SENSITIVITY;
        sensitivity = mSharedPreferences.getInt("key_sensitivity_new", sensitivity);
        if(sensitivity > MAX_SENSITIVITY
                || sensitivity < MIN_SENSITIVITY) {
            sensitivity = DEFAULT_SENSITIVITY;
        }
        return sensitivity;
    }

    public static boolean isShowNearlyGoal(Context context) {
        return true;
    }

    public static final boolean DEFAULT_HEALTH_WATER_STATUS = true;
    /**
     * Like the other check* helpers: a null target only reads the stored flag (default true); a
     * non-null target is written when it differs and then returned.
     */
    public static boolean checkWaterTracker(Context context, Boolean showWaterTracker) {
        return checkBoolean(context, "key_water_tracker", showWaterTracker, DEFAULT_HEALTH_WATER_STATUS);
    }

    /**
     * The long value is narrowed to int; the default goal index is 1.
     */
    public static int checkWaterGoalIdx(Context context, Long waterGoalIdx) {
        return (int) checkLong(context, "key_water_goal_idx", waterGoalIdx, DEFAULT_WATER_GOAL_INDEX);
    }

    public static String checkWaterNow(Context context, String waterNow) {
        return checkString(context, "key_water_now_data", waterNow, "");
    }

    /**
     * When nothing is stored, the default follows the profile unit type, so metric users get 0
     * (metric cups) and imperial users 1 (US cups).
     */
    public static long checkWaterCupUnit(Context context, Long waterCupUnit) {
        return checkLong(context, "key_water_cup_unit", waterCupUnit, getUnitType(context));
    }

    /**
     * Builds "<today>,<idx>,<idx>..." from the cup indexes and stores the summed cup sizes in
     * sumGoal[0] when that array has room. For example, metric indexes [2, 0] give "<today>,2,0"
     * and a sum of 300 + 100 = 400.
     */
    public static String genWaterMark(Context context, ArrayList<Integer> configIndexList, long now, float[] sumGoal) {
        StringBuilder sb = new StringBuilder();
        sb.append(DateUtils.getNowDate());
        sb.append(WATER_CUP_INFO_SEPARATOR);
        float l = 0;
        for(Integer item : configIndexList) {
            sb.append(item).append(WATER_CUP_INFO_SEPARATOR);
            l += StepUtils.getWaterCupSize(context, item, now);
        }

        // Drops the separator left after the last index. With an empty list this is the one after
        // the date, so the result is just the date.
        if(sb.charAt(sb.length() - 1) == WATER_CUP_INFO_SEPARATOR) {
            sb.setLength(sb.length() - 1);
        }

        if(sumGoal != null && sumGoal.length > 0) {
            sumGoal[0] = l;
        }

        return sb.toString();
    }

    /**
     * Always returns a Double. Any parse failure, including a null string, yields dft converted to
     * double: "3" gives 3.0 and "x" with dft 0 gives 0.0.
     */
    public static Number parseNumber(String str, Number dft){
        Double dftD = dft.doubleValue();
        try{
            return Double.parseDouble(str);
        }catch (Exception e){
            //ignore
        }
        return dftD;
    }

    public static float parseWaterMark(Context context, String waterMark, Long now, ArrayList<Integer> configIndexList) {
        return parseWaterMark(context, waterMark, now, configIndexList, null);
    }

    /**
     * Sums the cup sizes named in a water mark. The date is read only when at least one index
     * follows it, so a bare date leaves today at 0. A mark from another day returns 0 unless
     * outToday is given; then the loop still runs and outToday[0] reports the stored date so the
     * caller can tell it is stale.
     */
    public static float parseWaterMark(Context context, String waterMark, Long now, ArrayList<Integer> configIndexList, long[] outToday) {
        String[] split = waterMark.split(String.valueOf(WATER_CUP_INFO_SEPARATOR));
        long today = 0;
        if(split.length > 1) {
            today = parseNumber(split[0], 0L).longValue();
        }

        long nowDate = DateUtils.getNowDate();

        if(today != nowDate) {
            if(outToday == null || outToday.length < 1) {
                return 0;
            }
        }

        if(outToday!=null && outToday.length > 0) {
            outToday[0] = today;
        }

        float result = 0;
        // A null unit flag is resolved once here, so each getWaterCupSize call in the loop gets
        // the same value.
        if(now == null) now = checkWaterCupUnit(context, null);

        // configIndexList is emptied and refilled, so on return it holds exactly the indexes in
        // the mark, in order.
        if(configIndexList != null) configIndexList.clear();

        // Starts at 1 to skip the date field. An unparsable index becomes 0 and counts as the
        // first cup, e.g. "<today>,2,x" metric gives 300 + 100 = 400.
        for(int a = 1; a < split.length; a ++) {
            int index = parseNumber(split[a], 0).intValue();
            if(configIndexList != null) {
                configIndexList.add(index);
            }
            float size = getWaterCupSize(context, index, now);
            result += size;
        }

        return result;
    }

    /**
     * Unit flag 0 selects the metric list and any other value the US list. Out-of-range indexes
     * are clamped: metric index 9 gives 800 and index -1 gives 100.
     */
    public static float getWaterCupSize(Context context, int configIndex, Long now) {
        if(now == null) now = checkWaterCupUnit(context, null);
        float[] cupList = null;
        if(now == 0) {
            cupList = WATER_CUP_LIST;
        }else {
            cupList = WATER_CUP_LIST_US;
        }

        if(configIndex >= cupList.length) {
            configIndex = cupList.length - 1;
        }else if(configIndex < 0 ) {
            configIndex = 0;
        }

        return cupList[configIndex];
    }

    /**
     * Goal is start + interval * index, capped at the unit's maximum. Metric index 3 gives 250 +
     * 750 = 1000; index 30 gives 7750, capped to 5000; US index 30 gives 16 + 240 = 256, capped to
     * 160.
     */
    public static float getWaterGoalSize(Context context, int configIndex, Long now) {
        if(now == null) now = checkWaterCupUnit(context, null);
        int interval = WATER_GOAL_INTERVAL;
        int max = MAX_WATER_GOAL;
        int start = WATER_GOAL_START;
        if(now == 0) {
            //ignore
        }else {
            interval = WATER_GOAL_INTERVAL_US;
            max = MAX_WATER_GOAL_US;
            start = WATER_GOAL_START_US;
        }

        int goal = start +interval * configIndex;
        if(goal >  max) goal = max;
        return goal;
    }

    /**
     * Splits a packed time value into start (high 16 bits) and end (low 16 bits).
     */
    public static int[] get2Time(long packed, int[] out) {
        // The start comes from the bits above the low 16 and the end from the low 16, so
        // DEFAULT_REMINDER_WATER_TIME unpacks to 900 and 2100.
        long start = packed >> 16;
        long end = packed & 0xFFFFL;
        // Each half is checked on its own, so a bad start falls back to 900 while a valid end is
        // kept.
        if(start > 2359) {
            start = DEFAULT_WATER_START;
        }
        if(end > 2359) {
            end = DEFAULT_WATER_END;
        }
        // Fills the caller's array when it has at least two slots, avoiding an allocation;
        // otherwise a new two-element array is returned.
        if(out != null && out.length >= 2) {
            out[0] = (int) start;
            out[1] = (int) end;
            return out;
        }
        return new int[] {(int) start, (int) end};
    }

    /**
     * Maps Calendar.SUNDAY to bit 0 up to SATURDAY at bit 6; for MONDAY (2), i is 1 and bit 0x02
     * is tested. The +7 keeps a negative remainder in 0..6.
     */
    public static boolean checkDayOfWeekHasReminder(Context context, int dayOfWeek, long mask) {
        int i = (dayOfWeek - Calendar.SUNDAY) % 7;
        if(i < 0) { i += 7; }

        int dayOfWeekMask = (1 << i);
        return (mask & dayOfWeekMask) != 0;
    }

    /**
     * With a null target, reads the stored string (default "" here for callers). Otherwise writes
     * the target only when it differs and returns it, so repeated calls with the same value cost
     * no write.
     */
    public static String checkString(Context context, String key, String target, String defaultValue) {
        SharedPreferences sp = StepUtils.getConfigSP(context);
        String value = sp.getString(key, defaultValue);
        if(target == null) return value;
        if(!target.equals(value)) {
            sp.edit().putString(key, target).apply();
        }
        return target;
    }

    /**
     * The target is unboxed for the comparison, so only a real change in value triggers a write.
     */
    public static boolean checkBoolean(Context context, String key, Boolean target, boolean defaultValue) {
        SharedPreferences sp = StepUtils.getConfigSP(context);
        boolean value = sp.getBoolean(key, defaultValue);
        if(target == null) return value;
        if(target != value) {
            sp.edit().putBoolean(key, target).apply();
        }
        return target;
    }

    /**
     * Comparing the Long target with the long value unboxes it, so equal values compare by number
     * and not by reference.
     */
    public static long checkLong(Context context, String key, Long target, long defaultValue) {
        SharedPreferences sp = StepUtils.getConfigSP(context);
        long value = sp.getLong(key, defaultValue);
        if(target == null) return value;
        if(target != value) {
            sp.edit().putLong(key, target).apply();
        }
        return target;
    }

    /**
     * Bit a of mark selects stringArray[a], joined with ", ". Mark 0x03 gives "<arr[0]>,
     * <arr[1]>". Bits above 6 are ignored, and stringArray needs an entry for every set bit.
     */
    public static String getWeekList(long mark, String[] stringArray) {
        StringBuilder sb = new StringBuilder(64);
        final int MAX_DAY = 7;
        for(int a = 0; a < MAX_DAY; a ++) {
            long tmp = 1 << a;
            if((mark & tmp) != 0) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(stringArray[a]);
            }
        }

        return sb.toString();
    }

    public static String getWeekDayReminderStatus(Context context, String[] stringArray) {
        return getWeekDayReminderStatus(context, "key_reminder_day", stringArray);
    }

    /**
     * An absent key reads as DEFAULT_REMINDER_DAY_MARK, so both "never set" and "every day" show
     * the single resource string instead of seven names.
     */
    public static String getWeekDayReminderStatus(Context context, String key, String[] stringArray) {
        long mask = getLong(context, key, DEFAULT_REMINDER_DAY_MARK);
        if(mask == DEFAULT_REMINDER_DAY_MARK) {
            return context.getString(2131952013);
        }else {
            return getWeekList(mask, stringArray);
        }
    }

    /**
     * Writes the flag into the cache file and removes any copy from the main file, so
     * isShouldAlive reads only the cache from then on.
     */
    public static void setShouldAlive(Context context, boolean should) {
        updateToCacheValue(getConfigSP(context), getConfigCacheSP(context), "key_should_alive", should, false);
    }

    /**
     * Moves a boolean from target to cache. The key is removed from target if present. The cache
     * is written only when the key is missing or holds a different value, so an unchanged flag
     * causes no write.
     */
    public static void updateToCacheValue(SharedPreferences target, SharedPreferences cache, String key, boolean should, boolean default_) {
        if(target.contains(key)) {
            target.edit().remove(key).apply();
        }

        if(!cache.contains(key) || should != cache.getBoolean(key, default_)) {
            cache.edit().putBoolean(key, should).apply();
        }
    }

    /**
     * The cache wins once it has the key; the target is read only for values never moved.
     */
    public static boolean checkToCacheValue(SharedPreferences target, SharedPreferences cache, String key, boolean default_) {
        if(cache.contains(key)) return cache.getBoolean(key, default_);
        return target.getBoolean(key, default_);
    }

    /**
     * A separate device-protected "counter_cache" file, wrapped with the same second argument as
     * getRawConfigSP and cached weakly like the main config.
     */
    public static SharedPreferences getConfigCacheSP(Context context) {
        TimestampedPreferences sp = MySharedCachePreferencesRef == null ? null : MySharedCachePreferencesRef.get();
        if(sp == null) {
            Context deviceContext = getDeviceProtectedContextForSp(context, "counter_cache");
            SharedPreferences ss = deviceContext.getSharedPreferences("counter_cache", Context.MODE_PRIVATE);
            sp = new TimestampedPreferences(ss, false);
            MySharedCachePreferencesRef = new WeakReference<TimestampedPreferences>(sp);
        }

        return sp;
    }

    /**
     * The context is used only when the weak cache is empty, to open "counter" in device-protected
     * storage. Android hands out one SharedPreferences instance per file name within a process, so
     * this wrapper and getRawConfigSP's read and write the same data.
     */
    public static SharedPreferences getConfigSP(Context context) {
        SharedPreferences mSharedPreferences = null;
        TimestampedPreferences mSharedPreferences1= null == MySharedPreferencesRef ? null : (TimestampedPreferences) MySharedPreferencesRef.get();
        if(null == mSharedPreferences1) {
            context = getDeviceProtectedContextForSp(context,"counter");
            mSharedPreferences = context.getSharedPreferences("counter", Context.MODE_PRIVATE);
            mSharedPreferences1 = new TimestampedPreferences(mSharedPreferences);
            MySharedPreferencesRef = new WeakReference<TimestampedPreferences>(mSharedPreferences1);
        }

        return mSharedPreferences1;
    }

    /**
     * For a credential-protected context, creates the device-protected counterpart and moves the
     * named preferences file into it on every call. A failed move is only logged. A context
     * already in device-protected storage is returned as is.
     */
    public static Context getDeviceProtectedContextForSp(Context context, String sharedPreferencesName) {
        Context deviceContext;
        if (!context.isDeviceProtectedStorage()) {
            deviceContext = context.createDeviceProtectedStorageContext();
            // Migrate existing (credential-protected) shared preferences to
            // device-protected storage.
            if (!deviceContext.moveSharedPreferencesFrom(context, sharedPreferencesName)) {
                Log.w(TAG, "Failed to migrate shared preferences.");
            }
        } else {
            deviceContext = context;
        }
        return deviceContext;
    }

    public static SharedPreferences getRawConfigSP(Context context) {
        SharedPreferences mSharedPreferences = null;
        SharedPreferences mSharedPreferences1= null == SharedPreferencesRef ? null : SharedPreferencesRef.get();
        if(null == mSharedPreferences1) {
            context = getDeviceProtectedContextForSp(context,"counter"); //move
            mSharedPreferences = context.getSharedPreferences("counter", Context.MODE_PRIVATE);
            mSharedPreferences1 = new TimestampedPreferences(mSharedPreferences, false);

            SharedPreferencesRef = new WeakReference<>(mSharedPreferences1);
        }

        return mSharedPreferences1;
    }

    /**
     * Exports each SyncKey in order as a ConfigItem. Six profile keys get their default value when
     * missing; the timestamp comes from "<key>_HSpEdit_TS" when it is stored as a Long, else 0.
     * For example, a missing "key_height" yields type 6, value 170.0 and timestamp 0.
     */
    public static ArrayList<ConfigItem> getConfigList(Context context) {
        Map raw = getRawConfigSP(context).getAll();
        ArrayList<ConfigItem> items= new ArrayList<>();
        for(String key : SyncKey) {
            Object val = raw.get(key);

            //gen default value
            if(val == null) {
                if("key_gender".equals(key)) {
                    val = StepUtils.DEFAULT_GENDER;
                }else if("key_stride_from_height".equals(key)) {
                    val = StepUtils.DEFAULT_STRIDE_FROM_HEIGHT;
                }else if("key_step_stride".equals(key)) {
                    val = StepUtils.DEFAULT_STRIDE;
                }else if("key_unit_type".equals(key)) {
                    val = StepUtils.DEFAULT_UNIT_TYPE;
                }else if("key_height".equals(key)) {
                    val = StepUtils.DEFAULT_HEIGHT;
                }else if("key_weight".equals(key)) {
                    val = StepUtils.DEFAULT_WEIGHT;
                }
            }

            Object timeStamp = raw.get(key+ "_HSpEdit_TS");
            long ts = 0;
            if(timeStamp instanceof Long) {
                ts = (Long) timeStamp;
            }
            // type codes: 1 none, 2 long, 3 int, 4 string, 5 boolean, 6 float
            int type = 1;
            if(val instanceof String) {
                type = 4;
            }else if(val instanceof Long) {
                type = 2;
            }else if(val instanceof Integer) {
                type = 3;
            }else if(val instanceof Float) {
                type = 6;
            }else if(val instanceof Boolean){
                type = 5;
            }
            // Keys that are still null, or hold a type outside the five codes (such as a string
            // set), are left out of the list.
            if(type != 1)
                items.add(new ConfigItem(
                        key,
                        type,
                        val,
                        ts
                ));
        }

        return items;
    }

    /**
     * Queues each item by its type code plus its "_HSpEdit_TS" timestamp, and applies only after
     * the whole list passes. An unknown type or a value whose class doesn't match its code returns
     * false and drops the editor, so nothing from that list is saved. An empty list applies
     * nothing and returns true.
     */
    public static boolean setConfigList(Context context, ArrayList<ConfigItem> list) {
        SharedPreferences.Editor edit = getRawConfigSP(context).edit();

        for(ConfigItem item : list) {
            try {
                switch (item.type) {
                    case 5:
                        edit.putBoolean(item.key, (Boolean) item.value);
                        break;
                    case 6:
                        edit.putFloat(item.key, (Float) item.value);
                        break;
                    case 3:
                        edit.putInt(item.key, (Integer) item.value);
                        break;
                    case 2:
                        edit.putLong(item.key, (Long) item.value);
                        break;
                    case 4:
                        edit.putString(item.key, (String) item.value);
                        break;
                    default:
                        return false;
                }
            } catch (Exception ignore) {
                return false;
            }

            edit.putLong(item.key + "_HSpEdit_TS", item.timeStamp);
        }
        edit.apply();
        return true;
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        try{
            mSharedPreferences.edit().putBoolean(key, value).apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * getInt throws ClassCastException when the key holds another type; that case returns -1, not
     * defaultVal.
     */
    public static int getInt(Context context, String key, int defaultVal) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        try{
            return mSharedPreferences.getInt(key, defaultVal);
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    /**
     * As with getInt, a type mismatch yields -1 whatever defaultVal was.
     */
    public static long getLong(Context context, String key, long defaultVal) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        try{
            return mSharedPreferences.getLong(key, defaultVal);
        }catch (Exception e){
            e.printStackTrace();
        }
        return -1;
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, -1);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * A stored value of another type reads as false, not defaultVal.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultVal) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        try{
            return mSharedPreferences.getBoolean(key, defaultVal);
        }catch (Exception e){
           e.printStackTrace();
        }
        return false;
    }

    /**
     * Computed once: 2 when the device reports a step-counter sensor, 0 otherwise. If the feature
     * check throws, the field stays -1 and the next call tries again.
     */
    public static int getSavePowerDefault(Context context) {
        if (SAVE_POWER_DEFAULT < 0) {
            try {
                if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
                    SAVE_POWER_DEFAULT = 2;
                }else {
                    SAVE_POWER_DEFAULT = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return SAVE_POWER_DEFAULT;
    }

    /**
     * A negative or absent setting (the default passed is the field, which starts at -1) falls
     * back to the device-based default, so callers get 0 or 2 unless a non-negative value was
     * stored or the sensor check keeps failing.
     */
    public static int getSavePower (Context context) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        int savePowerConfig = mSharedPreferences.getInt("key_save_power", SAVE_POWER_DEFAULT);
        if(savePowerConfig < 0) {
            savePowerConfig = getSavePowerDefault(context);
        }
        return savePowerConfig;
    }

    /**
     * -1 marks a stride never stored; the default is then 68 cm, or 68 cm converted to inches for
     * imperial. The result is rounded to a whole number.
     */
    public static float getRawStride(Context context) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        float stride = mSharedPreferences.getFloat("key_step_stride", -1);
        if(stride < 0) { //never set
            //for inch
            stride = StepUtils.getLengthUnitType(context) == UNIT_METRIC ? DEFAULT_STRIDE : CalcUtils.cmToInch(DEFAULT_STRIDE);
        }

        return Math.round(stride);
    }

    /**
     * The stride is stored as given, assumed to be in unitType. When the unit differs, changeUnit
     * converts the stored weight and records the new unit with a unit-change broadcast; with the
     * same unit it only re-clamps the weight. Nothing is applied or broadcast unless something
     * changed.
     */
    public static void setRawStride(Context context, float stride, int unitType){
        SharedPreferences mSharedPreferences = getConfigSP(context);
        SharedPreferences.Editor edit = mSharedPreferences.edit();

        boolean change = false;

        if (stride != mSharedPreferences.getFloat("key_step_stride", -1)) {
            edit.putFloat("key_step_stride", stride);
            change = true;
        }

        if (unitType != mSharedPreferences.getInt("key_unit_type", DEFAULT_UNIT_TYPE)) {
            changeUnit(context, mSharedPreferences, edit, unitType, false, true);
            change = true;
        } else if (change) {
            changeUnit(context, mSharedPreferences, edit, unitType, unitType, false, false);
        }

        if(change) {
            edit.apply();

            // Config goes out only for a manual stride; with height-derived stride the stored raw
            // value doesn't affect getStride.
            boolean fromHeight = getBoolean(context, "key_stride_from_height", DEFAULT_STRIDE_FROM_HEIGHT);
            if (!fromHeight) {
                notifyConfig(context);
            }
        }
    }

    /**
     * Returns 40% of height, rounded, in the unit the height is in: 170 cm gives 68, and 67 in
     * gives 26.8, rounded to 27.
     */
    public static float getStrideFromHeight (Context context, float height) {
        StepUtils.getGender(context);
        return Math.round(height * 0.4f);
    }

    /**
     * Returns -1 when nothing has been stored for the key.
     */
    public static int getAutoStart(Context context) {
        SharedPreferences sp = getConfigSP(context);
        return sp.getInt("key_auto_start", -1);
    }

    public static int getAutoStop(Context context) {
        SharedPreferences sp = getConfigSP(context);
        return sp.getInt("key_auto_stop", -1);
    }

    public static void setAutoStart(Context context, int min) {
        SharedPreferences sp = getConfigSP(context);
        sp.edit().putInt("key_auto_start", min).apply();
    }

    public static void setAutoStop(Context context, int min) {
        SharedPreferences sp = getConfigSP(context);
        sp.edit().putInt("key_auto_stop", min).apply();
    }

    /**
     * Raising the goal resets the two streak counters and the nearly-goal date; lowering it keeps
     * them. Any change writes, sends the package-restricted extra-config broadcast and then the
     * full config. Setting the same value does nothing, and the resets are applied only together
     * with a change.
     */
    public static void setGoal (Context context, int value) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        SharedPreferences.Editor edit = mSharedPreferences.edit();

        int lastValue = mSharedPreferences.getInt("key_goal", StepUtils.DEFAULT_GOAL);
        if (value > lastValue) {
            edit.putInt("key_con_not_now_counter", 0);
            edit.putInt("key_con_goal_counter", 0);
            edit.putLong("key_nearly_goal_date", -1);
        }

        if(lastValue != value) {
            edit.putInt("key_goal", value);
            edit.apply();

            Intent intent = new Intent("com.zaldadex.pedometer.BROADCAST_EXTRA_CONFIG");
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            notifyConfig(context);
        }
    }

    /**
     * fromUser picks the wrapper built by getConfigSP, otherwise the one from getRawConfigSP.
     * Height with stride and then weight are converted into the new unit on one editor, which is
     * applied once before the unit-change broadcast.
     */
    public static void setUnitType(Context context, int unitType, boolean fromUser) {
        SharedPreferences sp = fromUser ? getConfigSP(context) : getRawConfigSP(context);
        if(sp.getInt("key_unit_type", UNIT_METRIC) != unitType) {
            SharedPreferences.Editor edit = sp.edit();

            //height
            changeUnit(context, sp, edit, unitType, true, false);
            //weight
            changeUnit(context, sp, edit, unitType, false, false);

            edit.apply();
            Intent intentBroadcast = new Intent("com.zaldadex.pedometer.BROADCAST_CONFIG_UNIT_TYPE_CHANGE");
            intentBroadcast.setPackage(context.getPackageName());
            context.sendBroadcast(intentBroadcast);
        }
    }

    /**
     * Sets the unit from a country code through getCountryUnitType, e.g. "gb" gives imperial.
     */
    private static void updateUnitType(Context context, String country) {
        setUnitType(context, getCountryUnitType(country), false);
    }

    /**
     * For example, unitType UNIT_IMPERIAL is handled as a METRIC-to-IMPERIAL conversion.
     */
    public static void changeUnit(Context context, SharedPreferences sp, SharedPreferences.Editor edit, int unitType, boolean isLength, boolean doHandler) {
        // the previous unit is taken as the opposite of the new one
        changeUnit(context, sp, edit, unitType == UNIT_IMPERIAL ? UNIT_METRIC : UNIT_IMPERIAL, unitType, isLength, doHandler);
    }

    /**
     * Reads the stored values in oldUnitType, converts them when the units differ, and clamps them
     * to the limits expressed in unitType. The length branch writes height and stride together and
     * the weight branch writes only weight; both also record unitType. The caller must apply the
     * editor.
     */
    public static void changeUnit(Context context, SharedPreferences sp, SharedPreferences.Editor edit, int oldUnitType, int unitType, boolean isLength, boolean doHandler) {
        // a holds the height or weight result and b the stride; b stays 0 in weight mode, where it
        // isn't written.
        float a = 0;
        float b = a;

        if(unitType == UNIT_IMPERIAL) { //new is IMP
            if(oldUnitType == UNIT_METRIC) {
                if(!isLength) {
                    a = CalcUtils.kgToLb(sp.getFloat("key_weight", DEFAULT_WEIGHT));
                    // Clamps to round(kgToLb(15)) and round(kgToLb(300.9)), the pound equivalents
                    // of the metric limits.
                    a = Math.min(Math.max(a, CalcUtils.round(CalcUtils.kgToLb(MIN_WEIGHT_KG))), CalcUtils.round(CalcUtils.kgToLb(MAX_WEIGHT_KG + 0.9f)));
                }else {
                    a = sp.getFloat("key_height", DEFAULT_HEIGHT);
                    b = sp.getFloat("key_step_stride", DEFAULT_STRIDE);
                    // needChange is true, so getValidLength converts the centimetre values to
                    // inches before clamping them to inch bounds.
                    a = getValidLength(a, UNIT_METRIC, true, MIN_HEIGHT_CM, MAX_HEIGHT_CM);
                    b = getValidLength(b, UNIT_METRIC, true, MIN_STRIDE_CM, MAX_STRIDE_CM);
                }
            } else {
                if(!isLength) {
                    a = sp.getFloat("key_weight", CalcUtils.kgToLb(DEFAULT_WEIGHT));
                    a = Math.min(Math.max(a, CalcUtils.round(CalcUtils.kgToLb(MIN_WEIGHT_KG))), CalcUtils.round(CalcUtils.kgToLb(MAX_WEIGHT_KG + 0.9f)));
                }else {
                    a = sp.getFloat("key_height", (float) Math.round(CalcUtils.cmToInch(DEFAULT_HEIGHT)));
                    b = sp.getFloat("key_step_stride", (float) Math.round(CalcUtils.cmToInch(DEFAULT_STRIDE)));
                    // Already imperial: getValidLength only rounds and clamps to the rounded inch
                    // bounds.
                    a = getValidLength(a, UNIT_IMPERIAL, false, MIN_HEIGHT_CM, MAX_HEIGHT_CM);
                    b = getValidLength(b, UNIT_IMPERIAL, false, MIN_STRIDE_CM, MAX_STRIDE_CM);
                }
            }
        }else { //new is MET
            if(oldUnitType == UNIT_IMPERIAL) {
                if(!isLength) {
                    a = CalcUtils.lbToKg(sp.getFloat("key_weight", CalcUtils.kgToLb(DEFAULT_WEIGHT)));
                    // Back in kilograms, clamped to 15..300.9.
                    a = Math.min(Math.max(a, MIN_WEIGHT_KG), MAX_WEIGHT_KG + 0.9f);
                }else {
                    a = sp.getFloat("key_height", (float) Math.round(CalcUtils.cmToInch(DEFAULT_HEIGHT)));
                    b = sp.getFloat("key_step_stride", (float) Math.round(CalcUtils.cmToInch(DEFAULT_STRIDE)));
                    a = getValidLength(a, UNIT_IMPERIAL, true, MIN_HEIGHT_CM, MAX_HEIGHT_CM);
                    b = getValidLength(b, UNIT_IMPERIAL, true, MIN_STRIDE_CM, MAX_STRIDE_CM);
                }
            } else {
                if(!isLength) {
                    a = sp.getFloat("key_weight", DEFAULT_WEIGHT);
                    a = Math.min(Math.max(a, MIN_WEIGHT_KG), MAX_WEIGHT_KG + 0.9f);
                }else {
                    a = sp.getFloat("key_height", DEFAULT_HEIGHT);
                    b = sp.getFloat("key_step_stride", DEFAULT_STRIDE);
                    // Metric to metric: values are only rounded and clamped to 25..250 cm for
                    // height and 10..100 cm for stride.
                    a = getValidLength(a, UNIT_METRIC, false, MIN_HEIGHT_CM, MAX_HEIGHT_CM);
                    b = getValidLength(b, UNIT_METRIC, false, MIN_STRIDE_CM, MAX_STRIDE_CM);
                }
            }
        }

        if(isLength){
            edit.putFloat("key_height", a);
            edit.putFloat("key_step_stride", b);
        }else {
            edit.putFloat("key_weight", a);
        }

        edit.putInt("key_unit_type", unitType);

        // Only callers that change the unit pass doHandler true, so re-clamping with an unchanged
        // unit sends no unit broadcast.
        if(doHandler) {
            context.sendBroadcast(new Intent("com.zaldadex.pedometer.BROADCAST_CONFIG_UNIT_TYPE_CHANGE"));
        }
    }

    public static boolean useType1 (Context context) {
        return true;
    }

    /**
     * The height is stored as given, in unitType. A unit change makes changeUnit convert the
     * stored weight and broadcast; with the same unit the weight is only re-clamped. Config goes
     * out only when the stride is derived from height, because only then does getStride follow the
     * new height.
     */
    public static void setHeight (Context context, float height, int unitType, boolean fromUser) {
        SharedPreferences sp = fromUser ? getConfigSP(context) : getRawConfigSP(context);
        SharedPreferences.Editor edit = sp.edit();

        boolean change = false;

        //check height
        if(height != sp.getFloat("key_height", -1)) {
            edit.putFloat("key_height", height);
            change = true;
        }
        //check unit
        if(unitType != sp.getInt("key_unit_type", UNIT_METRIC)) {
            changeUnit(context, sp, edit, unitType, false, true);
            change = true;
        } else if(change){
            changeUnit(context, sp, edit, unitType, unitType, false, false);
        }

        if(change) {
            edit.apply();

            //check it is need to change the raw steop stride
            boolean fromHeight = sp.getBoolean("key_stride_from_height", DEFAULT_STRIDE_FROM_HEIGHT);
            if (fromHeight) {
                notifyConfig(context);
            }
        }
    }

    /**
     * The weight is stored as given in unitType, while a unit change converts the stored height
     * and stride. Today's database row gets the weight in kilograms (imperial input goes through
     * lbToKg). Config and the settings-list broadcast are sent even when nothing changed in
     * preferences.
     */
    public static void setWeight (Context context, float weight, int unitType, boolean fromUser) {
        SharedPreferences sharedPreferences = fromUser ? getConfigSP(context) : getRawConfigSP(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        boolean change = false;
        if(weight != sharedPreferences.getFloat("key_weight", -1)) {
            edit.putFloat("key_weight", weight);
            change = true;
        }

        if(unitType != sharedPreferences.getInt("key_unit_type", UNIT_METRIC)) {
            changeUnit(context, sharedPreferences, edit, unitType, true, true);
            change = true;
        } else {
            if(change) {
                changeUnit(context, sharedPreferences, edit, unitType, unitType, true, false);
            }
        }

        //change date type weight
        if(unitType != UNIT_METRIC) {
            weight =  CalcUtils.lbToKg(weight);
        }
        // setDateWeight skips the write when the metric weight is unchanged and the call isn't
        // from the user.
        setDateWeight(context, DateUtils.getNowDate(), weight, fromUser);

        if(change) {
            edit.apply();
        }
        // Both timestamps are non-negative, so the broadcast always carries
        // "bundle_key_weight_ts": the current time for user edits, 0 otherwise.
        notifyConfig(context, fromUser ? System.currentTimeMillis() : 0);

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.zaldadex.pedometer.ACTION_LOCAL_BROADCAST_UPDATE_SETTING_LIST"));
    }

    /**
     * Afterwards getHeight and getWeight fall back to their defaults and getUnitType to 0, metric.
     */
    public static void clearWeightHeight(Context context) {
        SharedPreferences sp = getConfigSP(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove("key_unit_type");
        edit.remove("key_height");
        edit.remove("key_weight");

        edit.apply();
    }

    /**
     * commit writes synchronously, so once it returns loadSPStepInfo sees date 0 and returns null
     * instead of the old snapshot.
     */
    public static void clearSp(Context context) {
        getDeviceProtectedContextForSp(context, "service").getSharedPreferences("service", Context.MODE_MULTI_PROCESS)
                .edit()
                .putLong("step_date", 0L)
                .putString("step_info", "")
                .putString("step_info_base", "")
                .commit();
    }

    /**
     * Clamps height and weight in the given unit without converting them; for example an imperial
     * height of 100 in becomes round(cmToInch(250)). All three keys are written in one apply, then
     * today's row gets the weight in kilograms before the unit-change, settings-list and config
     * broadcasts.
     */
    public static void setUnitWeightHeight(Context context, int unitType, float weight, float height) {
        SharedPreferences sp = getConfigSP(context);
        height = getValidLength(height, unitType, false, MIN_HEIGHT_CM, MAX_HEIGHT_CM);

        if(unitType == UNIT_IMPERIAL) {
            weight = Math.min(Math.max(weight, CalcUtils.round(CalcUtils.kgToLb(MIN_WEIGHT_KG))), CalcUtils.round(CalcUtils.kgToLb(MAX_WEIGHT_KG + 0.9f)));
        }else {
            weight = Math.min(Math.max(weight, MIN_WEIGHT_KG), MAX_WEIGHT_KG + 0.9f);
        }

        sp.edit().putFloat("key_height", height)
                .putFloat("key_weight", weight)
                .putInt("key_unit_type", unitType)
                .apply();

        if(unitType != UNIT_METRIC) {
            weight =  CalcUtils.lbToKg(weight);
        }

        setDateWeight(context, DateUtils.getNowDate(), weight, true);

        context.sendBroadcast(new Intent("com.zaldadex.pedometer.BROADCAST_CONFIG_UNIT_TYPE_CHANGE"));

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.zaldadex.pedometer.ACTION_LOCAL_BROADCAST_UPDATE_SETTING_LIST"));
        notifyConfig(context, System.currentTimeMillis());
    }

    /**
     * -1 marks a missing height, which falls back to 170 cm or its inch equivalent; the result is
     * rounded to a whole number.
     */
    public static float getHeight(Context context) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        float height = mSharedPreferences.getFloat("key_height", -1);
        if(height < 0) {
            height = getLengthUnitType(context) == UNIT_METRIC ? DEFAULT_HEIGHT : CalcUtils.cmToInch(DEFAULT_HEIGHT);
        }
        return Math.round(height);
    }

    /**
     * A missing key counts as 0, UNIT_METRIC.
     */
    public static int getUnitType(Context context) {
        return getConfigSP(context).getInt("key_unit_type", 0);
    }

    public static int getLengthUnitType(Context context) {
        return getUnitType(context);
    }

    public static int getWeightUnitType(Context context) {
        return getUnitType(context);
    }

    public static int getGender(Context context) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        int gender = mSharedPreferences.getInt("key_gender", 0);
        if(gender != GENDER_MALE) {
            gender = GENDER_FEMALE;
        }
        return gender;
    }

    /**
     * A missing weight falls back to 70 kg or its pound equivalent, then goes through
     * CalcUtils.round.
     */
    public static float getWeight(Context context) {
        SharedPreferences mSharedPreferences = getConfigSP(context);
        float weight = mSharedPreferences.getFloat("key_weight", -1);
        if(weight < 0) {
            weight = getWeightUnitType(context) == UNIT_METRIC  ? DEFAULT_WEIGHT : CalcUtils.kgToLb(DEFAULT_WEIGHT);
        }
        return CalcUtils.round(weight);
    }

    /**
     * Bounds are inclusive: 25..250 cm, or the rounded inch values of those limits.
     */
    public static boolean isValidHeight (double height, boolean isMet) {
        if(!isMet) {
            return height <= Math.round(CalcUtils.cmToInch(MAX_HEIGHT_CM)) && height >= Math.round(CalcUtils.cmToInch(MIN_HEIGHT_CM));
        }else {
            return height <= MAX_HEIGHT_CM && height >= MIN_HEIGHT_CM;
        }
    }

    /**
     * isNewCm is the unit the length is currently in. needChange converts it to the other unit
     * first. The result is rounded and clamped to min..max in centimetres or their rounded inch
     * equivalents. Metric examples without conversion: 260 with 25..250 gives 250, and 9.6 with
     * 10..100 gives 10.
     */
    public static float getValidLength (float length, int isNewCm, boolean needChange, int min, int max) {
        int unit = isNewCm;
        if(needChange) {
            if(isNewCm == UNIT_METRIC) {
                length = (float) CalcUtils.cmToInch(length);
                unit = UNIT_IMPERIAL;
            }else {
                length = (float) CalcUtils.inchToCm(length);
                unit = UNIT_METRIC;
            }
        }


        length = Math.round(length);

        if(unit == UNIT_METRIC) {
            length = Math.max(Math.min(length, max), min);
        }else {
            length = Math.max(Math.min(length, ((float) Math.round(CalcUtils.cmToInch(max)))), ((float) Math.round(CalcUtils.cmToInch(min))));
        }

        return length;
    }

    /**
     * Inclusive bounds of 15..300.9 kg, or the rounded pound equivalents.
     */
    public static boolean isValidWeight (double weight, boolean isMet) {
        if(!isMet) {
            return weight <= CalcUtils.round(CalcUtils.kgToLb(MAX_WEIGHT_KG + 0.9f)) && weight >= CalcUtils.round(CalcUtils.kgToLb(MIN_WEIGHT_KG));
        }else {
            return weight <= MAX_WEIGHT_KG + 0.9f && weight >= MIN_WEIGHT_KG;
        }
    }

    /**
     * Always writes, even when the value is unchanged, and sends no config broadcast.
     */
    public static void setGender (Context context, int gender, boolean fromUser) {
        int target = 0;
        if(gender != 0) {
            target = 1;
        }

        SharedPreferences sp = fromUser ? getConfigSP(context) : getRawConfigSP(context);
        sp.edit().putInt("key_gender", target).apply();
    }

    /**
     * -1 fails the timestamp check, so this form never adds "bundle_key_weight_ts".
     */
    public static void notifyConfig(Context context) {
        notifyConfig(context, -1);
    }

    public static void notifyConfig(Context context, long weightTimeStamp) {
        Intent intent = new Intent("com.zaldadex.pedometer.BROADCAST_CONFIG");
        setConfig(context, intent);

        if(weightTimeStamp >= 0) {
            intent.putExtra("bundle_key_weight_ts", weightTimeStamp);
        }
        context.sendBroadcast(intent);
    }

    /**
     * Fills the intent with every counter setting and converts stride and weight to centimetres
     * and kilograms, so receivers always get metric values; for example a 27 in stride goes
     * through inchToCm. It also initialises CalcUtils with the same metric values, so in-process
     * distance and calorie figures match what is sent.
     */
    public static void setConfig(Context context, Intent intentCount) {
        float duration = getStepDuration(context);

        intentCount.setPackage(context.getPackageName());
        intentCount.putExtra("key_step_duration", duration);
        intentCount.putExtra("key_sensitivity_new", getSensitivity(context));
        intentCount.putExtra("key_save_power", getSavePower(context));
        intentCount.putExtra("key_notification", isShowNotification(context));
        intentCount.putExtra("key_goal", getGoal(context));
        intentCount.putExtra("key_should_alive", isShouldAlive(context));

        //init the config for setting meters
        float stride = getStride(context);
        float weight = getWeight(context);
        if (getLengthUnitType(context) != UNIT_METRIC) {
            stride = (float) CalcUtils.inchToCm(stride);
        }
        if (getWeightUnitType(context) != UNIT_METRIC) {
            weight = (float) CalcUtils.lbToKg(weight);
        }

        intentCount.putExtra("key_step_stride", stride);
        intentCount.putExtra("key_weight", weight);

        //config cal utils
        CalcUtils.getInstance(context)
                .initMetric(stride, duration, weight);
    }

    public static void setStepDuration(Context context, float duration) {
        SharedPreferences preferences = getConfigSP(context);
        preferences.edit()
                .putFloat("key_step_duration", duration)
                .apply();

        StepUtils.notifyConfig(context);
    }

    /**
     * An out-of-range value such as 0 is stored as MED_SENSITIVITY (2) before the config
     * broadcast.
     */
    public static void setSensitivity(Context context, int sensitivity) {
        SharedPreferences preferences = getConfigSP(context);

        if(sensitivity > MAX_SENSITIVITY || sensitivity < MIN_SENSITIVITY) {
            sensitivity = MED_SENSITIVITY;
        }
        preferences.edit()
                .putInt("key_sensitivity_new", sensitivity)
                .apply();

        StepUtils.notifyConfig(context);
    }

    /**
     * Stored without validation; a negative value makes getSavePower fall back to the device
     * default.
     */
    public static void setSavePower(Context context, int power) {
        SharedPreferences preferences = getConfigSP(context);
        preferences.edit().putInt("key_save_power", power).apply();

        StepUtils.notifyConfig(context);
    }

    public static int getGoal(Context context) {
        SharedPreferences preferences = getConfigSP(context);
        return preferences.getInt("key_goal", StepUtils.DEFAULT_GOAL);
    }

    public static boolean isShowNotification(Context context) {
        SharedPreferences preferences = getConfigSP(context);
        return preferences.getBoolean("key_notification", true);
    }

    /**
     * Order matters: the config is broadcast first, tryInitSteps then makes sure STEPS and
     * TOTAL_CALORIES hold today's values, and only then is the notification service given those
     * values. The null flag leaves out the quit extra.
     */
    public static void setShowNotification(Context context, boolean show) {
        SharedPreferences preferences = getConfigSP(context);
        preferences.edit().putBoolean("key_notification", show).apply();

        StepUtils.notifyConfig(context);
        StepUtils.tryInitSteps(context);
        StepUtils.updateNotification(context, STEPS, TOTAL_CALORIES, null);
    }

    /**
     * Compares the current switch (default true) with the last value seen (default false) and
     * records the current one, so the first call returns true and later calls return true only
     * after a toggle.
     */
    public static boolean isNotificationChanged(Context context) {
        SharedPreferences preferences = getConfigSP(context);
        boolean show = preferences.getBoolean("key_notification", true);

        boolean last_show = preferences.getBoolean("key_notification_last", false);
        if(last_show != show) {
            preferences.edit().putBoolean("key_notification_last", show).apply();
            return true;
        }else {
            return false;
        }
    }

    public static void startCount(Context context) {
        startCount(context, null);
    }

    /**
     * The service intent carries the full config from setConfig. On API 31 and above it returns
     * early while the app is in the background, before the should-alive flag is set. Otherwise the
     * foreground service starts only when it isn't already running, while the flag and
     * ONCE_STARTED are set either way. Start failures are printed and swallowed.
     */
    public static void startCount(Context context, String startMsg) {
        Intent intentCount = new Intent(context, CounterService.class);
        if(startMsg != null) intentCount.putExtra("bundle_key_custom_action", startMsg);

        setConfig(context, intentCount);
        intentCount.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        try{
            if (Build.VERSION.SDK_INT >= 31 && !StepUtils.isAppInForeground) {
                return;
            }

            if(!StepUtils.isCounted(context)) {
                context.startForegroundService(intentCount);
            }

            setShouldAlive(context, true);
            StepUtils.ONCE_STARTED = true;
        }catch (Exception counterServiceExp){
            counterServiceExp.printStackTrace();
        }
    }

    /**
     * Opens the system app-details screen for this package with a "package:<name>" URI, launched
     * as a new task kept out of history and recents.
     */
    public static void startSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        startActivity(context, intent);
    }

    /**
     * The listener runs first, then the should-alive flag is cleared in the cache, then the
     * package-restricted pause broadcast goes out to the counter.
     */
    public static void stopCount(Context context) {
        if(onStepCounterStopListener!=null)onStepCounterStopListener.onStepCounterStopped();
        setShouldAlive(context, false);

        Intent intentPause = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_PAUSE_STEP_COUNTER");
        intentPause.setPackage(context.getPackageName());
        context.sendBroadcast(intentPause);
    }

    /**
     * These tuning getters ignore the context and return fixed values.
     */
    public static int getMaxIdleWakeCount(Context context) {
        return 9999;
    }

    public static boolean getHardWakeLockEnable(Context context) {
        return false;
    }

    public static boolean getSoftWakeLockEnable(Context context) {
        return true;
    }

    public static boolean getHardFreqCheckEnable(Context context) {
        return true;
    }

    public static boolean getSoftFreqCheckEnable(Context context) {
        return true;
    }

    public static long getWakeUpWakeLockDuration(Context context) {
        return 10 * 1000;
    }

    public static boolean getShowProfile(Context context) {
        boolean showProfile = getConfigSP(context).getBoolean("key_setprofile", true);
        return showProfile;
    }

    /**
     * Exact float comparison against the four duration constants. Any other stored value, such as
     * 0.7, is replaced with DURATION_MEDIUM (which also broadcasts config) and reported as 2.
     */
    public static int getSpeedInt(Context context) {
        float duration = getStepDuration(context);
        if(duration == DURATION_SLOW) {
            return 0;
        }else if(duration == DURATION_RELAX) {
            return 1;
        }else if(duration == DURATION_MEDIUM) {
            return 2;
        }else if(duration == DURATION_FAST) {
            return 3;
        }

        setStepDuration(context, DURATION_MEDIUM);
        return 2;
    }

    /**
     * The default label shares case 0, so unknown values such as 7 store DURATION_SLOW (1.0).
     */
    public static void setSpeedInt(Context context, int speedInt) {
        float duration = DURATION_SLOW;
        switch (speedInt) {
            default:
            case 0:
                duration = DURATION_SLOW;
                break;
            case 1:
                duration = DURATION_RELAX;
                break;
            case 2:
                duration = DURATION_MEDIUM;
                break;
            case 3:
                duration = DURATION_FAST;
                break;
        }

        setStepDuration(context, duration);
    }

    /**
     * true records today's date, while false stores 0 so the next isTodayFirstOpen returns true.
     */
    public static void setTodayOpened (Context context, boolean open) {
        SharedPreferences.Editor edit = getConfigSP(context).edit();
        if(open) {
            edit.putLong("key_last_start_date", DateUtils.getNowDate());
        }else {
            edit.putLong("key_last_start_date", 0L);
        }
        edit.apply();
    }

    /**
     * Returns true when the stored date is not today. With storeOpened the date is recorded, so a
     * second call on the same day returns false.
     */
    public static boolean isTodayFirstOpen(Context context, boolean storeOpened) {
        SharedPreferences sharedPreferences = getConfigSP(context);
        long last = sharedPreferences.getLong("key_last_start_date", 0);
        long today = DateUtils.getNowDate();
        boolean isToday = today != last;

        if(isToday && storeOpened) {
            sharedPreferences.edit().putLong("key_last_start_date", today).apply();
        }

        return isToday;
    }

    /**
     * The reset broadcast with today's date goes out first and a nearly-goal date of today is
     * cleared. Only when the counter service is not running does it overwrite today's row with an
     * empty StepInfo, wipe the service snapshot, zero the statics and broadcast the zeros. With
     * the service running, the database, snapshot and statics are left as they are.
     */
    public static void resetTodayData(Context context) {
        long today = DateUtils.getNowDate();

        //reset the ui to show status
        Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_RESET_DATA");
        intent.setPackage(context.getPackageName());
        intent.putExtra("bundle_key_date", today);
        context.sendBroadcast(intent);

        SharedPreferences sharedPreferences = getConfigSP(context);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        if(sharedPreferences.getLong("key_nearly_goal_date", -1) == today) {
            edit.putLong("key_nearly_goal_date", -1);
            edit.apply();
        }
        //change the current info
        if (!(isCounted(context))) {
            StepInfo stepsInfo = new StepInfo(context, -1L, today, null);
            stepsInfo.setTimeStamp(System.currentTimeMillis());
            DatabaseUtils.addStepInfo(context, stepsInfo); //just insert to replace the old date, whatever is the old date is not exist
            SharedPreferences msp2 = getDeviceProtectedContextForSp(context,"service").getSharedPreferences("service",
                    Context.MODE_MULTI_PROCESS);
            //clean it to avoid to lead the test same date count to a total
            boolean res = msp2.edit().putLong("step_date", 0)
                    .putString("step_info", "")
                    .putString("step_info_base", "")
                    .commit();
            Log.d(TAG, "resetTodayData clean service sp "+res);
            StepUtils.SECONDS = 0;
            StepUtils.STEPS = 0;
            // 0 differs from today's date, so the next tryInitSteps reloads from storage.
            LOAD_DATE = 0;
            TEMP_SPEED = 0f;
            DISTANCE = 0f;
            TODAY_COMBO = 0;

            // isQuit and isDbChange are true, which skips the one-second throttle;
            // skipNotification is false and isQuit is true, so the notification refreshes too.
            notifyOtherSteps(context, StepUtils.STEPS, StepUtils.SECONDS, 0, 0, true, false, true, false);
        }
    }

    /**
     * Metric prints the length with no decimals followed by a unit string. Imperial cuts the
     * length to whole inches and splits it into feet and inches: 70.9 gives 70, which is 5 ft 10
     * in.
     */
    public static String getSpecificLength(Context context, float length, int unitType) {
        if(unitType == UNIT_METRIC) {
            return String.format(Locale.ENGLISH, "%.0f %s", length, context.getString(2131952910));
        }
        int totalInches = (int) length;
        int feet = totalInches / 12;
        String footUnit = context.getString(2131952911);
        String inchUnit = context.getString(2131952914);
        return feet + " " + footUnit + " " + (totalInches - feet * 12) + " " + inchUnit;
    }

    /**
     * Cuts the value to tail decimals instead of rounding it, using RateScale: (3.456, 2) keeps
     * 345/100 and (2.0, 1) prints "2". A tail outside 0..4 skips the cut; a whole result prints
     * without ".0".
     */
    public static String getNumberNoTailZero(float value, int tail) {
        if(tail >= 0 && tail < RateScale.length) {
            int rate = RateScale[tail];
            value = 1.0f * (int)(value * rate) / rate;
        }
        int intVal = (int) value;
        return value == intVal ? String.valueOf(intVal) : String.valueOf(value);
    }

    /**
     * Groups thousands with commas and keeps no decimals, rounding half-even, so 12345.6 gives
     * "12,346". For a French locale the commas become dots, giving "12.346".
     */
    public static String getFormatNumber(Context context, double value) {
        NumberFormat format = new DecimalFormat("###,##0", new DecimalFormatSymbols(Locale.ENGLISH));
        if(context.getResources().getConfiguration().locale.getLanguage().toLowerCase(LocaleConfig.DEFAULT_LOCALE).equals("fr")) {
            return format.format(value).replaceAll(",", ".");
        }
        return format.format(value);
    }

    /**
     * Values outside 0..6 are treated as 0.
     */
    public static int getFirstDayOfWeek(Context context) {
        int firstDayOfWeek = getConfigSP(context).getInt("key_first_of_week", 0);
        if(firstDayOfWeek < 0 || firstDayOfWeek >= 7) firstDayOfWeek = 0;
        return firstDayOfWeek;
    }

    /**
     * Stored without range checks; getFirstDayOfWeek and updateMaxStepFirstDate replace
     * out-of-range values with 0.
     */
    public static void setFirstDayOfWeek(Context context, int day) {
        getConfigSP(context).edit().putInt("key_first_of_week", day).apply();
    }

    /**
     * The listed lowercase country codes map to 1 (imperial) and every other code to 0. country
     * must not be null.
     */
    private static int getCountryUnitType(String country) {
        country =  country.toLowerCase(LocaleConfig.DEFAULT_LOCALE);
        if(country.equals("us") //USA
                || country.equals("gb") //UK
                || country.equals("ca") //Canada
                || country.equals("au") //Australia
                || country.equals("nz") //New Zealand
                || country.equals("ie") //Ireland
                || country.equals("in") //India
                || country.equals("my") //Malaysia
                || country.equals("lk") //Sri Lanka
                || country.equals("hk") //Hong Kong
        ){
            return 1;
        }
        return 0;
    }

    /**
     * Chosen by language, with "pt" also depending on country: 1 for the listed languages and
     * Portugal, 6 for "ar", 0 for "ko" and Portuguese outside Portugal. Any other language leaves
     * the stored value unchanged.
     */
    private static void updateFirstDayOfWeek(Context context, String lang, String country) {
        lang = lang.toLowerCase(LocaleConfig.DEFAULT_LOCALE);
        country = country.toLowerCase(LocaleConfig.DEFAULT_LOCALE);

        System.out.println(country + "==updateFirstDayOfWeek==" + lang);
        if(lang.equals("zh")  //mon
                || lang.equals("in") //mon
                || lang.equals("tr") //mon
                || lang.equals("de") //mon
                || lang.equals("it") //mon
                || lang.equals("ru") //mon
                || lang.equals("es") //mon
        ) {
            setFirstDayOfWeek(context, 1);
            return;
        }
        if(lang.equals("pt")) { //portugal
            if(country.equals("pt")) {
                setFirstDayOfWeek(context, 1);
            } else {
                setFirstDayOfWeek(context, 0);
            }
            return;
        }else if(lang.equals("ko")) { //korea, sunday
            setFirstDayOfWeek(context, 0);
            return;
        }else if(lang.equals("ar")) {
            setFirstDayOfWeek(context, 6);
            return;
        }
    }

    /**
     * Runs the "getprop" shell command and returns its first output line, null when there is no
     * output, or null on IOException. The reader is closed in finally as well.
     */
    public static String getProp(String property) {
        BufferedReader bufferedReader = null;
        String res = null;
        try {
            Process process = Runtime.getRuntime().exec("getprop " + property);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            res = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
            res = null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }
    /**
     * Inserts the given info. With a positive query the read-back uses the inserted row's date
     * instead of the query value. Returns true when there was no info, when no read-back was
     * requested, or when the read-back found a row.
     */
    public static boolean WriteTestData (Context applicationContext, StepInfo testStepInfo, long specificQuery) {
        if(testStepInfo != null) {
            testStepInfo.getTotalSteps();
            DatabaseUtils.addStepInfo(applicationContext, testStepInfo);
            if(specificQuery > 0) specificQuery = testStepInfo.mDate;
        }

        String loadResult = "";
        if(specificQuery > 0) {
            StepInfo info = DatabaseUtils.getStepInfo(applicationContext, specificQuery);
            loadResult = info == null ? null : ("" + info.getTotalSteps());
        }
        return testStepInfo == null || loadResult != null;
    }

    /**
     * A null context is ignored and any Throwable from the launch, such as a missing activity, is
     * printed and swallowed.
     */
    public static void startActivity (Context context, Intent intent) {
        if(context == null) return;
        try {
            context.startActivity(intent);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * An implicit intent with action "<package>.MainIntent", restricted to this package.
     */
    public static Intent getMainIntent (Context context) {
        Intent intentStart = new Intent(context.getPackageName() + ".MainIntent");
        intentStart.setPackage(context.getPackageName());
        return intentStart;
    }

    /**
     * Runs at most once per date. It loads the merged record for today into the statics and
     * recomputes distance and the goal flag. A running service is asked to rebroadcast its live
     * data and the method returns true; otherwise the loaded values are broadcast from here,
     * marked as quit and date-changed, and it returns false. A date already loaded returns true at
     * once.
     */
    public static boolean tryInitSteps (Context context) {
        Log.e("myLog", "tryInitSteps");
        long today = DateUtils.getNowDate();
        if(StepUtils.LOAD_DATE != today) {
            // LOAD_DATE is set before loading, so if the load throws, later calls on the same day
            // skip the reload.
            StepUtils.LOAD_DATE = today;

            StepInfo todaySI = loadMoreStep(context, today);
            if(todaySI != null) {
                StepUtils.STEPS = todaySI.getTotalSteps();
                StepUtils.SECONDS = todaySI.getTotalSeconds();
                StepUtils.TOTAL_CALORIES = todaySI.getTotalCalorie();
            } else {
                StepUtils.STEPS = 0;
                StepUtils.SECONDS = 0;
                StepUtils.TOTAL_CALORIES = 0;
            }

            StepUtils.TEMP_SPEED = 0d;
            StepUtils.DISTANCE = CalcUtils.getInstance(context).getDistance(StepUtils.STEPS);
            // With the default goal, 6000 steps gives 1 and 5999 gives 0.
            StepUtils.TODAY_COMBO = StepUtils.STEPS >= StepUtils.getGoal(context) ? 1 : 0;
            if(isCounted(context)) {//send and wait the data if the service is running now
                Intent reqIntent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_DATA");
                reqIntent.setPackage(context.getPackageName());
                context.sendBroadcast(reqIntent);
                return true;
            }else {
                StepUtils.notifyAllSteps(context,
                        StepUtils.STEPS,
                        StepUtils.SECONDS,
                        StepUtils.TOTAL_CALORIES,
                        StepUtils.TEMP_SPEED,
                        true,
                        true,
                        false);
                return false;
            }
        }
        return true;
    }

    /**
     * Any date before today resets the week markers; generateTest passes -1 for that reason.
     */
    public static void checkDebugDataDate (Context context, long date) {
        if(date < DateUtils.getNowDate()) {
            resetThisWeekLastDayInfo(context);
        }
    }

    public static void resetThisWeekLastDayInfo(Context context) {
        getConfigSP(context)
                .edit()
                .putLong("key_last_days_in_week_record_date", 0)
                .putLong("key_got_badge_date", 0)
                .apply();
        Log.d(TAG, "week record date was reset");
    }

    /**
     * Finds the highest total across allInfo, never below DEFAULT_GOAL, and queues
     * "key_max_record" and "key_max_record_date" on the caller's editor, which the caller must
     * apply. Returns whether anything was queued. If no day reaches 6000 steps, the record is
     * stored as 6000 and the date as DEFAULT_BEST_BADGE (-1).
     */
    public static boolean updateMaxStepFirstDate(List<StepInfo> allInfo, long toDate, SharedPreferences sharedPreferences, SharedPreferences.Editor edit) {
        final int default_best_days = StepUtils.DEFAULT_BEST_BADGE;
        final int default_goal = StepUtils.DEFAULT_GOAL;
        boolean change = false;

        int maxTotalStep = default_goal;
        long firstDateOfBestDay = Long.MAX_VALUE;

        StepInfo retInfo = null;

        int firstDayOfWeek = sharedPreferences.getInt("key_first_of_week", 0);
        if(firstDayOfWeek < 0 || firstDayOfWeek >= 7) {
            firstDayOfWeek = 0;
        }
        Calendar calendar = DateUtils.getCalByDate(toDate);
        // Moves forward by firstDayOfWeek + 7 - DAY_OF_WEEK days, less 7 when above 7. With
        // firstDayOfWeek 0 and a Wednesday (4) that is +3 days; with 6 and a Sunday (1) it is 12 -
        // 7 = 5.
        int firstDay = firstDayOfWeek + 7 - calendar.get(Calendar.DAY_OF_WEEK);
        firstDay = firstDay > 7 ? firstDay - 7 : firstDay;
        calendar.add(Calendar.DAY_OF_MONTH, firstDay);
        long firstDateOfThisWeek = DateUtils.getDateByCal(calendar);

        for(StepInfo s : allInfo) {
            // >= lets a later day with an equal total take part. A day is kept only if its date is
            // earlier than the current best and after the boundary date; an earlier day on or
            // before the boundary clears the pick.
            if(s.getTotalSteps() >= maxTotalStep) {
                maxTotalStep = s.getTotalSteps();
                if(s.mDate < firstDateOfBestDay) {
                    if(s.mDate > firstDateOfThisWeek) {
                        firstDateOfBestDay = s.mDate;
                        retInfo = s;
                    } else {
                        retInfo = null;
                    }
                }
            }
        }

        long old = sharedPreferences.getLong("key_max_record_date", default_best_days);
        if(retInfo != null) {
            long new_ = retInfo.mDate;
            if(old != new_) {
                edit.putLong("key_max_record_date", new_);
                change = true;
            }
        } else if (old != default_best_days) {
            edit.putLong("key_max_record_date", default_best_days);
            change = true;
        }


        int oldGoal = sharedPreferences.getInt("key_max_record", DEFAULT_RECORD);

        if(oldGoal != maxTotalStep) {
            edit.putInt("key_max_record", maxTotalStep);
            change = true;
        }

        return change;
    }

    /**
     * Runs on a new thread and holds the application context weakly. It wipes the database, writes
     * 1095 daily records going back from today, and records the best day and the earliest date. It
     * then resets the week markers, forces a reload of today and asks the service to refresh.
     */
    public static void generateTest(Context context) {
        final WeakReference<Context> ref = new WeakReference<>(context.getApplicationContext());
        new Thread(){
            @Override
            public void run() {
                Context applicationContext = ref.get();
                Log.d(TAG, "generateTest start and context "+applicationContext);
                if(applicationContext != null) {
                    DatabaseUtils.clearAll(applicationContext);
                    Log.d(TAG, "generateTest clear all records");

                    Calendar cal = Calendar.getInstance();

                    // Midnight of today is the starting point; each pass steps back one day with
                    // DAY_OF_YEAR -1.
                    cal.setTimeInMillis(System.currentTimeMillis());
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);

                    int days_range = 1095;
                    StepInfo maxInfo = null;

                    long firstDate = 0;

                    for (int a = 0; a < days_range; a++) {
                        long date = DateUtils.getDateByTime(cal.getTimeInMillis());
                        StepInfo stepsInfo = new StepInfo(applicationContext, -1, date);
                        stepsInfo.setTotalCalorie(10);
                        if (a == 0) {
                            System.out.println(""+stepsInfo.getTotalSteps()+"==startDate==" + date);
                        }

                        if (a == days_range -1) {
                            System.out.println(stepsInfo.getTotalSteps()+"==endDate==" + date);
                            firstDate = stepsInfo.mDate;
                        }

                        if(maxInfo == null || stepsInfo.getTotalSteps() > maxInfo.getTotalSteps()) {
                            maxInfo = stepsInfo;
                        }

                        if(a % 30 == 0) {
                            Log.d(TAG, "generateTest date "+date);
                        }
                        DatabaseUtils.addStepInfo(
                                applicationContext,
                                stepsInfo
                        );

                        cal.add(Calendar.DAY_OF_YEAR, -1);
                    }

                    //max best record update
                    SharedPreferences sharedPreferences = StepUtils.getConfigSP(applicationContext);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // days_range is positive, so the loop ran at least once and maxInfo is
                    // non-null here.
                    System.out.println("==maxDate==" + maxInfo.mDate);
                    edit.putLong("key_max_record_date", maxInfo.mDate);

                    long oldFirstDate = sharedPreferences.getLong("key_first_date", Long.MAX_VALUE);
                    // "key_first_date" only moves earlier; a stored earlier date is kept.
                    if(oldFirstDate > firstDate) {
                        edit.putLong("key_first_date", firstDate);
                    }
                    edit.apply();
                    Log.d(TAG, "generateTest quit");

                    //refresh current counter status
                    StepUtils.checkDebugDataDate(applicationContext, -1);
                    StepUtils.LOAD_DATE = -1; //reload the data
                    StepUtils.tryInitSteps(applicationContext); //try to refresh the ui
                    afterSync(applicationContext);
                }
            }
        }.start();
    }

    /**
     * is 24 hour format
     */
    public static String getTimeFromInt (Context context, int inSecond) {
        // Divides by 60, printing the quotient as hours and the remainder as minutes: 510 gives
        // "08:30". Inputs of 1440 or more print hours above 23.
        int hour = inSecond / 60;
        int minute = inSecond % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d", hour, minute);
    }

    /**
     * The time is recorded before the start attempt, so notifyOtherSteps waits 5 s even if the
     * start fails. A null activity flag leaves out the quit extra; otherwise the extra is its
     * inverse. A failed startService is printed and swallowed.
     */
    public static void updateNotification(Context context, int totalSteps, double totalCalories, Boolean mIsActivitied) {
        LastNotifyStartTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(context, NotificationService.class);
        intent.putExtra("bundle_key_steps", totalSteps);
        intent.putExtra("bundle_key_calorie", totalCalories);
        if(mIsActivitied != null) {
            intent.putExtra("bundle_key_counter_is_quit", !mIsActivitied);
        }
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures the application context, so the posted task doesn't keep the caller (for example an
     * Activity) alive. The broadcast is built and sent on the "step-broadcast" thread, in posting
     * order.
     */
    private static void notifyAllSteps(Context context, final int steps, final int seconds, final double calories, final double tmpSpeed, final boolean isQuit, final boolean isDateChanged, final boolean isDbChange) {
        final Context app = context.getApplicationContext();
        getBroadcastHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent("com.zaldadex.pedometer.BROADCAST_STATUS");
                    intent.setPackage(app.getPackageName());
                    intent.putExtra("bundle_key_steps", steps);
                    intent.putExtra("bundle_key_seconds", seconds);
                    intent.putExtra("bundle_key_calorie", calories);
                    intent.putExtra("bundle_key_now_speed", tmpSpeed);
                    intent.putExtra("bundle_key_counter_is_quit", isQuit);
                    intent.putExtra("bundle_key_date_changed", isDateChanged);
                    intent.putExtra("bundle_key_db_changed", isDbChange);
                    app.sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Non-finite calories become 0. The status broadcast is throttled to once per second unless
     * the call quits, changes the date or changes the database: calls at 0, 400 and 1200 ms with
     * no flags broadcast at 0 and 1200. The notification refreshes at most every 5 s, or at once
     * on quit.
     */
    public static void notifyOtherSteps(Context context, int steps, int seconds, double calories, double tmpSpeed, boolean isQuit, boolean isDateChanged, boolean isDbChange, boolean skipNotification) {
        if(Double.isInfinite(calories) || Double.isNaN(calories)) {
            calories = 0d;
        }

        // throttle status broadcasts unless something important changed
        long now = SystemClock.elapsedRealtime();
        if (isQuit || isDateChanged || isDbChange || (now - sLastBroadcastTime >= BROADCAST_MIN_INTERVAL)) {
            sLastBroadcastTime = now;
            notifyAllSteps(context, steps, seconds, calories, tmpSpeed, isQuit, isDateChanged, isDbChange);
        }

        //update status bar notification
        if ((!skipNotification && SystemClock.elapsedRealtime() > LastNotifyStartTime + 5000) || isQuit) {
            // !isQuit makes updateNotification's quit extra equal isQuit.
            updateNotification(context, steps, calories, !isQuit);
        }
    }

    /**
     * Reconciles the service's snapshot with the database row for toDate. A snapshot for another
     * day is saved to the database when that day's row is missing or behind, and the toDate row is
     * returned either way. A snapshot for toDate wins when the row is missing or behind, with the
     * row's hourly data merged into it. Behind means fewer steps and a timestamp no newer.
     */
    public static StepInfo loadMoreStep(Context context, long toDate) {
        StepInfo spStepInfo = loadSPStepInfo(context);

        StepInfo databaseStepInfo = DatabaseUtils.getStepInfo(context, toDate);
        if(databaseStepInfo != null) {
            Log.d(TAG, "DB "+ databaseStepInfo.toSummaryString());
        }

        if(spStepInfo != null) {
            Log.d(TAG, "SP "+ spStepInfo.toSummaryString());
            long date = spStepInfo.mDate;

            if(date != toDate) {
                StepInfo last = DatabaseUtils.getStepInfo(context, date);
                if(last == null || (last.getTotalSteps() < spStepInfo.getTotalSteps() && last.getTimeStamp() <= spStepInfo.getTimeStamp())) {
                    DatabaseUtils.addStepInfo(context, spStepInfo);
                    return databaseStepInfo;
                }
            }else {
                // For example, a row with 3000 steps at timestamp 100 against a snapshot with 3500
                // at 120 returns the merged snapshot; if the row's timestamp were 130 the row
                // would be returned.
                if(databaseStepInfo == null || (databaseStepInfo.getTotalSteps() < spStepInfo.getTotalSteps() && databaseStepInfo.getTimeStamp() <= spStepInfo.getTimeStamp())) {
                    if(databaseStepInfo!=null) spStepInfo.mergeHour(databaseStepInfo);
                    return spStepInfo;
                }
            }
        }

        return databaseStepInfo;
    }

    /**
     * Reads the counter service's "service" preferences from device-protected storage. A date of
     * 0, or no payload at all, gives null. The base64 payload is tried first and the JSON array
     * only when base64 is empty or unparsable. A JSONException is printed and yields null.
     */
    public static StepInfo loadSPStepInfo(Context context) {
        Context dpContext = getDeviceProtectedContextForSp(context,"service");
        SharedPreferences mSharedPreferences = new TimestampedPreferences(dpContext.getSharedPreferences("service", Context.MODE_MULTI_PROCESS), false);
        long date = mSharedPreferences.getLong("step_date", 0);
        String json = mSharedPreferences.getString("step_info", "");
        String base64 = mSharedPreferences.getString("step_info_base", ""); //get prior

        if(date != 0 && (json.length() != 0 || base64.length() != 0)) {
            try {

                //1. try base64 first
                StepInfo stepInfo = null;
                if(base64.length() != 0) {
                    stepInfo = StepInfo.parseFromBase64(context, base64, date);
                }

                //2. see json again
                if(stepInfo == null) {
                    if(json.length() != 0) {
                        return new StepInfo(context,
                                -1,
                                date,
                                new JSONArray(json));
                    }
                }

                return stepInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return null;
    }

    /**
     * The keys getConfigList exports, in this order. setConfigList writes back whatever keys the
     * items carry.
     */
    private static String[] SyncKey = {
            "key_gender",
            "key_stride_from_height",
            "key_step_stride",
            "key_unit_type",
            "key_height",
            "key_weight",

            "key_goal",

            "key_reminder_day",
            "key_reminder_switch",
            "key_reminder_time",
            "key_first_of_week",
            "key_notification",

            "key_history_best_badge",
            "key_goal_date",
            "key_con_goal_counter",
            "key_con_goal_counter_total",

            "key_con_not_now_counter",
            "key_con_not_now_goal",

            "key_open_times",
            "key_fix_issue_showed",
            "key_fix_issue_clicked",
            "key_intro_guide_steps",

            "key_web_guide_showed",

            "key_con_reminder_not_now_counter",
            "key_last_op_inner_ads_date",
            "key_quit_used",

            "key_water_tracker",
            "key_water_goal_idx",
            "key_water_cup_idx",
            "key_water_now_data",
            "key_water_cup_unit",

            "key_reminder_water_switch",
            "key_reminder_water_interval",
            "key_reminder_water_time"
    };

    /**
     * Loads the row for the date, or builds an empty one. An unchanged metric weight is skipped
     * unless the call is from the user, so user entries always rewrite the row and pass fromUser
     * on.
     */
    public static void setDateWeight(Context context, long date, float metricWeight, boolean fromUser) {
        StepInfo stepInfo = DatabaseUtils.getStepInfo(context, date);
        if(stepInfo == null) {
            stepInfo = new StepInfo(context, -1, date, null);
        }

        //same weight
        float oldWeight = stepInfo.getMetricWeight();

        if(oldWeight == metricWeight && !fromUser) {
            return ; //do not update
        }

        stepInfo.setMetricWeight(metricWeight, fromUser);
        DatabaseUtils.addStepInfo(context, stepInfo);
    }



    /**
     * True only once: when the open count is exactly 2 and "key_time_open_mark" hasn't been used
     * yet, which this call then marks as used.
     */
    public static boolean isSecondTimeOpen (Context context) {
        SharedPreferences sp = getConfigSP(context);
        int times = sp.getInt("key_open_times", 0);
        if(times == 2) {
            boolean res = sp.getBoolean("key_time_open_mark", true);
            if(res) {
                sp.edit().putBoolean("key_time_open_mark", false).apply();
            }
            return res;
        }

        return false;
    }

    /**
     * Unlike the rest of the class this is an instance method. Any display whose state is not
     * STATE_OFF counts, so a dozing display also reports the screen as on.
     */
    public boolean isScreenOn(Context context) {
        Display[] displays = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
        boolean screenOn = false;
        for(Display display : displays) {
            if(display.getState() != Display.STATE_OFF) {
                screenOn = true;
            }
        }
        return screenOn;
    }
}
