package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The legacy 30-day screens' settings, kept in the library's store "thirtyDayFit" (the store that
 * SelviRen reads, and that the splash migrates from).
 */
public final class PrefUtils {

    private PrefUtils() {
    }

    /** The store itself, for the other legacy helpers of this package. */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The legacy unit choice, 1-based: 1 kg and cm, 2 lbs and ft. */
    public static int getUnitType(Context context) {
        return prefs(context).getInt("unit_type", 1);
    }

    public static void setUnitType(Context context, int unitType) {
        prefs(context).edit().putInt("unit_type", unitType).apply();
    }

    /** The day the plan started; with none stored yet, now (stored too when saveIfMissing). */
    public static long getStartDate(Context context, boolean saveIfMissing) {
        long startDate = prefs(context).getLong("start_date", 0L);
        if (startDate == 0L) {
            startDate = System.currentTimeMillis();
            if (saveIfMissing) {
                setStartDate(context, startDate);
            }
        }
        return startDate;
    }

    /** The day the plan started; now when none is stored. */
    public static long getStartDate(Context context) {
        return getStartDate(context, false);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /** The legacy weight unit: 1 kg, 0 lb. */
    public static int getWeightUnit(Context context) {
        return prefs(context).getInt("weight_unit", 0);
    }

    public static void setWeightUnit(Context context, int unit) {
        prefs(context).edit().putInt("weight_unit", unit).apply();
    }

    /** The legacy height unit: 0 cm, 3 ft and in. */
    public static int getHeightUnit(Context context) {
        return prefs(context).getInt("height_unit", 3);
    }

    public static void setHeightUnit(Context context, int unit) {
        prefs(context).edit().putInt("height_unit", unit).apply();
    }

    /** The height in cm; 0 when none was entered. */
    public static double getHeight(Context context) {
        return prefs(context).getFloat("last_input_height", 0f);
    }

    public static void setHeight(Context context, float height) {
        prefs(context).edit().putFloat("last_input_height", height).apply();
    }

    /** The weight last entered, in lb; 0 when none was. */
    public static double getWeight(Context context) {
        return prefs(context).getFloat("last_input_weight", 0f);
    }

    public static void setWeight(Context context, float weight) {
        prefs(context).edit().putFloat("last_input_weight", weight).apply();
    }

    /** The workouts done: the count of the app's workout store. */
    public static int getSessionCount(Context context) {
        return (int) com.zaldadex.workout.data.model.utils.WorkoutDaoUtils.getAllWorkoutCount();
    }

    public static void setStartDate(Context context, long date) {
        prefs(context).edit().putLong("start_date", date).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** When the last workout was trained; 0 for none. */
    public static void setLastTrainTime(Context context, long time) {
        prefs(context).edit().putLong("last_train_time", time).apply();
    }

    /** Forgets the unfinished workout: the exercise it stopped at and its time so far. */
    public static void clearWorkoutState(Context context) {
        prefs(context).edit().remove("tag_action_pos").remove("tag_total_time").apply();
    }

    /** The round of the day's exercise list that the workout is in. */
    public static void setRound(Context context, int round) {
        prefs(context).edit().putInt("tag_round", round).apply();
    }
}
