package permission.guide;

import android.content.Context;

import com.google.android.gms.internal.ads.zq1;

import java.util.ArrayList;
import java.util.Collections;

import adplacement.AdPlacement;

/**
 * Shared helpers of the app's screens.
 */
public final class UnitConverter {

    private UnitConverter() {
    }

    /**
     * The ad requests of a placement, in the order given: the first that fills is shown.
     */
    public static ArrayList<Object> buildRequests(Context context, String sourceOrder, AdPlacement placement, zq1 options, Object... requests) {
        ArrayList<Object> list = new ArrayList<>();
        Collections.addAll(list, requests);
        return list;
    }

    /** Whether the workout is one of the six 30-day plans (ids 100001 to 100006), whose day progress is kept. */
    public static boolean isTrackedWorkout(long workoutId) {
        return workoutId >= 100001L && workoutId <= 100006L;
    }

    /** isTrackedWorkout under the name the session and instruction screens use. */
    public static boolean isSpecialWorkout(long workoutId) {
        return isTrackedWorkout(workoutId);
    }

    /** Whether the workout is one of the 30-day plans of the home tabs (the others come from discover). */
    public static boolean isHomeWorkout(long workoutId) {
        return isTrackedWorkout(workoutId);
    }

    /** Whether the workout is one of the 30-day plans, shown and logged by day. */
    public static boolean isPlanWorkout(long workoutId) {
        return isTrackedWorkout(workoutId);
    }

    /** Whether the plan is one of the three dumbbell plans (100004 to 100006); 100001 to 100003 are body weight. */
    public static boolean isDumbbellPlan(long workoutId) {
        return workoutId >= 100004L && workoutId <= 100006L;
    }

    /** isDumbbellPlan under the name the day list uses: the second plan type of the home tabs. */
    public static boolean isSecondTypePlan(long workoutId) {
        return isDumbbellPlan(workoutId);
    }

    // Units: height 0 = cm, 3 = ft/in; weight 1 = kg, 0 = lb (as HealthPrefs stores them).

    public static boolean isFeetUnit(int heightUnit) {
        return heightUnit == 3;
    }

    /** As isFeetUnit (PickerValueListener's name). */
    public static boolean isImperial(int heightUnit) {
        return isFeetUnit(heightUnit);
    }

    /** As isCentimeter (PickerValueListener's name). */
    public static boolean isMetric(int heightUnit) {
        return !isFeetUnit(heightUnit);
    }

    public static boolean isCentimeter(int heightUnit) {
        return heightUnit != 3;
    }

    public static boolean isMetricHeight(int heightUnit) {
        return heightUnit != 3;
    }

    public static boolean isKilogram(int weightUnit) {
        return weightUnit == 1;
    }

    public static boolean isMetricWeight(int weightUnit) {
        return weightUnit == 1;
    }

    /** A weight unit label, "kg" or "lb", as its code. */
    public static int parseUnit(String label) {
        return "lb".equalsIgnoreCase(label) || "lbs".equalsIgnoreCase(label) ? 0 : 1;
    }

    /** A height given in the unit (inches for ft/in) in cm. */
    public static double heightToCm(double value, int heightUnit) {
        return isFeetUnit(heightUnit) ? value * 2.54 : value;
    }

    /** A height in cm in the unit (inches for ft/in). */
    public static double convertHeight(double cm, int heightUnit) {
        return isFeetUnit(heightUnit) ? cm / 2.54 : cm;
    }

    public static double feetInchToCm(int feet, int inches) {
        return (feet * 12 + inches) * 2.54;
    }

    /** As convertHeight (PickerValueListener's name). */
    public static double defaultHeight(double cm, int heightUnit) {
        return convertHeight(cm, heightUnit);
    }

    /** As splitFeetInches, as a pair with public fields (PickerValueListener reads first and second). */
    public static android.util.Pair<Integer, Double> splitValue(double inches) {
        kotlin.Pair<Integer, Double> split = splitFeetInches(inches);
        return new android.util.Pair<>(split.getFirst(), split.getSecond());
    }

    /** As splitValue (the legacy calendar page's name). */
    public static android.util.Pair<Integer, Double> toFeetAndInches(double inches) {
        return splitValue(inches);
    }

    /** As formatNumber, ungrouped (the legacy calendar page's name): (1, 175.26) gives "175.3". */
    public static String formatDecimal(int decimals, double value) {
        return formatNumber(value, false, decimals);
    }

    /** Inches as whole feet and the inches left over. */
    public static kotlin.Pair<Integer, Double> splitFeetInches(double inches) {
        int feet = (int) (inches / 12);
        return new kotlin.Pair<>(feet, inches - feet * 12);
    }

    /**
     * A weight given in the unit in lb, the unit weights are kept in (HealthPrefs, the weight
     * pickers): (55, 1) is 55 kg in lb.
     */
    public static double weightToKg(double value, int weightUnit) {
        return weightToLb(value, weightUnit);
    }

    /** Start and end colours of the first of the BMI view's six ranges (lowest BMI). */
    public static int[] getFirstRangeColors(android.view.View view) {
        return rangeColors(view, zalledex.armworkoutformen.armexercises.R.color.bmi_range_1, zalledex.armworkoutformen.armexercises.R.color.bmi_range_2);
    }

    public static int[] getSecondRangeColors(android.view.View view) {
        return rangeColors(view, zalledex.armworkoutformen.armexercises.R.color.bmi_range_2, zalledex.armworkoutformen.armexercises.R.color.bmi_range_3);
    }

    public static int[] getThirdRangeColors(android.view.View view) {
        return rangeColors(view, zalledex.armworkoutformen.armexercises.R.color.bmi_range_3, zalledex.armworkoutformen.armexercises.R.color.bmi_range_4);
    }

    public static int[] getFourthRangeColors(android.view.View view) {
        return rangeColors(view, zalledex.armworkoutformen.armexercises.R.color.bmi_range_4, zalledex.armworkoutformen.armexercises.R.color.bmi_range_5);
    }

    public static int[] getFifthRangeColors(android.view.View view) {
        return rangeColors(view, zalledex.armworkoutformen.armexercises.R.color.bmi_range_5, zalledex.armworkoutformen.armexercises.R.color.bmi_range_6);
    }

    /** Start and end colours of the last range (highest BMI). */
    public static int[] getSixthRangeColors(android.view.View view) {
        return rangeColors(view, zalledex.armworkoutformen.armexercises.R.color.bmi_range_6, zalledex.armworkoutformen.armexercises.R.color.bmi_range_7);
    }

    private static int[] rangeColors(android.view.View view, int startColor, int endColor) {
        android.content.Context context = view.getContext();
        return new int[]{androidx.core.content.ContextCompat.getColor(context, startColor), androidx.core.content.ContextCompat.getColor(context, endColor)};
    }

    /** dp in pixels of the view's display. */
    public static float dpToPx(android.view.View view, float dp) {
        return app.tts.AppUtils.dpToPx(view.getContext(), dp);
    }

    /** A weight kept in lb in kg, rounded to the one decimal that the weight pickers show. */
    public static double toMetric(float lb) {
        return Math.round(lb * 0.45359237 * 10.0) / 10.0;
    }

    /** The day of the plan that its day list offers to start, see WorkoutProgressSp.getCurrentDay. */
    public static int getCurAccessDay(Context context, long workoutId) {
        return androidx.lifecycle.helper.utils.WorkoutProgressSp.getCurrentDay(workoutId);
    }

    /** Whether the plan's day is a rest day: the plan's file gives that day no actions. */
    public static boolean isRestDay(Context context, long workoutId, int day) {
        com.cylalor.workouthelper.vo.WorkoutVo workoutVo = app.config.AppConfig.getInstance().loadWorkout(context, workoutId, day);
        return workoutVo != null && (workoutVo.getDataList() == null || workoutVo.getDataList().isEmpty());
    }

    /** Whether tapping the plan's day shows the rest-day screen instead of the workout: a rest day. */
    public static boolean shouldShowDayInfo(Context context, long workoutId, int day) {
        return isRestDay(context, workoutId, day);
    }

    /** Opens the rest-day screen for the plan's day (cur_id, cur_day as RestDaysActivity reads them). */
    public static void showDayInfo(Context context, long workoutId, int day) {
        // Named by string, so this class does not need the screen classes to build.
        android.content.Intent intent = new android.content.Intent().setClassName(context,
                "zalledex.armworkoutformen.armexercises.ui.activity.exercises.RestDaysActivity");
        intent.putExtra("cur_id", workoutId);
        intent.putExtra("cur_day", day);
        context.startActivity(intent);
    }

    /** Opens the workout's instruction screen for the day; from is logged as its from_type. */
    public static void openWorkout(Context context, long workoutId, int day, String from) {
        android.content.Intent intent = new android.content.Intent().setClassName(context,
                "zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity");
        intent.putExtra("workout_id", workoutId);
        intent.putExtra("workout_day", day);
        intent.putExtra("from_type", from);
        context.startActivity(intent);
    }

    /** As weightToKg: (55, 1) is 55 kg in lb. */
    public static double toWeightValue(double value, int weightUnit) {
        return weightToKg(value, weightUnit);
    }

    /** A height given in the unit in cm: (175, 0) is 175 cm. */
    public static double toHeightValue(double value, int heightUnit) {
        return heightToCm(value, heightUnit);
    }

    /** A weight kept in lb in kg as used for the BMI, to one decimal. */
    public static double toKg(float lb) {
        return toMetric(lb);
    }

    /** A number with the given decimals, e.g. (72.46, false, 1) gives "72.5"; grouped adds thousands separators. */
    public static String formatNumber(double value, boolean grouped, int decimals) {
        return String.format(java.util.Locale.ENGLISH, grouped ? "%,." + decimals + "f" : "%." + decimals + "f", value);
    }

    /** A weight kept in lb in the unit. */
    public static double convertWeight(double lb, int weightUnit) {
        return convertWeightFromLb(lb, weightUnit);
    }

    /** As convertWeight (the weight record screen's name). */
    public static double toDisplayWeight(double lb, int weightUnit) {
        return convertWeight(lb, weightUnit);
    }

    /** As convertWeight, for a weight kept as a float (the weight record screen's name). */
    public static double toDisplayWeightValue(float lb, int weightUnit) {
        return convertWeight(lb, weightUnit);
    }

    /** As convertHeight (the weight record screen's name for the height dialog's start value). */
    public static double getDefaultHeight(double cm, int heightUnit) {
        return convertHeight(cm, heightUnit);
    }

    /** As formatNumber (the weight record screen's name): (72.46, false, 1) gives "72.5". */
    public static String formatWeight(double value, boolean grouped, int decimals) {
        return formatNumber(value, grouped, decimals);
    }

    /** A height in cm as shown in the unit: 175.0 (cm) or 5'9" (ft/in). */
    public static String formatHeight(double cm, int heightUnit, boolean withUnit) {
        if (isFeetUnit(heightUnit)) {
            int inches = (int) Math.round(cm / 2.54);
            return (inches / 12) + "'" + (inches % 12) + "\"";
        }
        String text = String.format(java.util.Locale.ENGLISH, "%.1f", cm);
        return withUnit ? text + " cm" : text;
    }

    /** A weight in kg as shown in the unit, with one decimal. */
    public static String formatWeight(double kg, int weightUnit, boolean withUnit) {
        String text = String.format(java.util.Locale.ENGLISH, "%.1f", convertWeight(weightToLb(kg, 1), weightUnit));
        return withUnit ? text + (isKilogram(weightUnit) ? " kg" : " lb") : text;
    }

    /**
     * Ends the key of the stored sync status, so that each signed-in account keeps its own: the
     * account's user id.
     */
    public static String getSyncKeySuffix() {
        return androidx.appcompat.widget.AccountHelper.getUserId();
    }

    /** A weight in lb in the weight unit. */
    public static double convertWeightFromLb(double lb, int weightUnit) {
        return isKilogram(weightUnit) ? lb * 0.45359237 : lb;
    }

    /** A weight in lb in the weight unit (the weight goal and record pickers hold lb). */
    public static double convert(double lb, int weightUnit) {
        return convertWeightFromLb(lb, weightUnit);
    }

    /** As convert. */
    public static double convertValue(double lb, int weightUnit) {
        return convertWeightFromLb(lb, weightUnit);
    }

    /**
     * A weight in kg in lb, rounded to the given decimal places: the start weight the weight goal
     * and record pickers are given when none is stored.
     */
    public static double roundWeight(double kg, int places) {
        return java.math.BigDecimal.valueOf(kg / 0.45359237).setScale(places, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** As roundWeight. */
    public static double convertWeightFromKg(double kg, int places) {
        return roundWeight(kg, places);
    }

    /** A weight given in the weight unit in lb. */
    public static double weightToLb(double value, int weightUnit) {
        return isKilogram(weightUnit) ? value / 0.45359237 : value;
    }

    public static boolean isMetricUnit(int weightUnit) {
        return weightUnit == 1;
    }

    /** A weight unit label, "kg" or "lb", as its code. */
    public static int parseUnitCode(String label) {
        return parseUnit(label);
    }

    /** A file of the given name in the app's sync folder, where downloaded backups go. */
    public static java.io.File getDownloadFile(Context context, String name) {
        java.io.File dir = new java.io.File(context.getFilesDir(), "sync");
        dir.mkdirs();
        return new java.io.File(dir, name);
    }

    /** A folder of the given name in the app's sync folder, made if missing. */
    public static java.io.File getUserDataDownloadDir(Context context, String name) {
        java.io.File dir = getDownloadFile(context, name);
        dir.mkdirs();
        return dir;
    }

    /** The height picker's label of a height unit. */
    public static String getUnitIndex(int heightUnit) {
        return isFeetUnit(heightUnit) ? "ft \u00b7 in" : "cm";
    }

    /** The weight picker's label of a weight unit. */
    /** The debug switch of the debug screen (is_app_debug_open in debug_sp), as last read. */
    public static boolean debugOpen;

    /** Reads the debug switch again after the debug screen saved it. */
    public static void reload(Context context) {
        if (context == null) return;
        debugOpen = context.getSharedPreferences("debug_sp", 0).getBoolean("is_app_debug_open", false);
    }

    /** Whether the debug switch of the debug screen is on (read from debug_sp). */
    public static boolean isDebug(Context context) {
        reload(context);
        return debugOpen;
    }

    /** getUnitLabel under the name the goal screen uses. */
    public static String getWeightUnitLabel(int weightUnit) {
        return getUnitLabel(weightUnit);
    }

    public static String getUnitLabel(int weightUnit) {
        return isKilogram(weightUnit) ? "kg" : "lb";
    }

    /** A clock text of a length in milliseconds: 75000 gives "01:15", 3725000 "1:02:05". */
    public static String formatTime(int millis) {
        int total = millis / 1000;
        int hours = total / 3600;
        int minutes = total % 3600 / 60;
        int seconds = total % 60;
        if (hours > 0) {
            return String.format(java.util.Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(java.util.Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    /** formatTime(millis) under the name the rest and pause screens use. */
    public static String formatDuration(int millis) {
        return formatTime(millis);
    }

    /**
     * A length of time as spoken by the workout voice: 50 gives "50 seconds", 120 "2 minutes",
     * 3725 "1 hours 2 minutes 5 seconds", 0 "0 seconds".
     */
    public static String formatTime(Context context, int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int rest = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(context.getString(zalledex.armworkoutformen.armexercises.R.string.wp_time_hours, hours));
        }
        if (minutes > 0) {
            sb.append(sb.length() > 0 ? " " : "").append(context.getString(zalledex.armworkoutformen.armexercises.R.string.wp_time_minutes, minutes));
        }
        if (rest > 0 || sb.length() == 0) {
            sb.append(sb.length() > 0 ? " " : "").append(context.getString(zalledex.armworkoutformen.armexercises.R.string.wp_time_seconds, rest));
        }
        return sb.toString();
    }

    /** The day of a 30-day plan the user is on, see WorkoutProgressSp.getCurrentDay. */
    public static int getWorkoutLevel(Context context, long workoutId) {
        return androidx.lifecycle.helper.utils.WorkoutProgressSp.getCurrentDay(workoutId);
    }
}
