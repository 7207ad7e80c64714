/*
 * Turns a step count and elapsed seconds into distance, speed and calories from a stride, a step
 * duration and a body weight held in static fields. getInstance builds the shared instance from
 * stored settings on first use. It rebuilds it again whenever any of those three values is zero or
 * the gender is negative. Because the fields are static, setParams or initMetric on any instance
 * changes the results for every caller. calculate packs kilometres, hours, km/h and calories into
 * a CalcResult.
 */
package com.zaldadex.pedometer.utils;

import android.content.Context;

import app.prefs.TimestampedPreferences;

public class CalcUtils {

    public static int userGender = -1;
    public static CalcUtils instance;

    public static float stepLength;
    public static float stepDuration;
    public static float weight;

    public CalcUtils(Context context) {
        float stepDuration = ((TimestampedPreferences) StepUtils.getConfigSP(context)).preferences
                .getFloat("key_step_duration", 1.0f);
        // Non-zero unit type means stride is in inches and weight in pounds, so they are divided
        // below; e.g. a 30 in stride becomes about 76.2 cm and 154 lb about 69.9 kg.
        float stepLength = StepUtils.getStride(context);
        float weight = StepUtils.getWeight(context);

        // non-metric unit: inch -> cm, lb -> kg
        setParams(StepUtils.getUnitType(context) != 0 ? stepLength / 0.3937f : stepLength,
                stepDuration,
                StepUtils.getUnitType(context) != 0 ? weight / 2.2046f : weight);
        userGender = StepUtils.getGender(context);

    }

    /**
     * A zero parameter or negative gender forces a fresh read from settings, so values set through
     * setParams are replaced if any one of them is zero.
     */
    public static CalcUtils getInstance(Context context) {
        if (instance == null
                || stepLength == 0
                || stepDuration == 0
                || weight == 0
                || userGender < 0) {
            instance = new CalcUtils(context);
        }
        return instance;
    }

    public CalcResult calculate(int step, float sec) {
        CalcResult result = new CalcResult();
        // Zero or negative steps give a result with every field left at zero.
        if (step <= 0) {
            return result;
        }

        // Stride is in cm, so dividing by 100000 gives km; e.g. 1000 steps at 70 cm is 0.7 km, and
        // 1800 s is 0.5 h.
        float distance = ((float) step * stepLength) / 100000f;
        float duration = (float) sec / 3600f;

        float speed;
        // With no elapsed time speed is forced to 0 rather than dividing by a zero duration.
        if (sec > 0) {
            // speed km/h
            speed = distance / duration;
        } else {
            speed = 0;
        }

        // calorice burned
        double calories;
        double speedSquire = Math.pow(speed, 2.0);
        double speedCubic = Math.pow(speed, 3.0);

        // Per-kg hourly factor as a cubic in speed; at 5 km/h it is 4.355 + (2.6875 - 4.4125) +
        // 1.4577 = 4.0877, so 70 kg over 0.5 h gives about 143.1.
        double caloricesPerClock = (double) speed * 0.871
                + (speedCubic * 0.0215 - speedSquire * 0.1765)
                + 1.4577;

        caloricesPerClock = caloricesPerClock * weight;
        calories = duration * caloricesPerClock;

        result.distance = distance;
        result.duration = duration;
        result.speed = speed;

        // A non-finite result is reported as 0 calories instead of propagating.
        if (Double.isInfinite(calories) || Double.isNaN(calories)) {
            result.calories = 0;
        } else {
            result.calories = calories;
        }

        return result;
    }

    public static float kgToLb(float kg) {
        return kg * 2.2046f;
    }

    public static float lbToKg(float lb) {
        return lb / 2.2046f;
    }

    public static float cmToInch(float cm) {
        return cm * 0.3937f;
    }

    public static float inchToCm(float inch) {
        return inch / 0.3937f;
    }

    // one decimal
    public static float round(float value) {
        // Math.round gives an int, so 3.14 becomes 31 and then 3.1.
        return Math.round(value * 10f) / 10f;
    }

    // stride in cm, weight in kg
    public void initMetric(float stepLength, float stepDuration, float weight) {
        setParams(stepLength, stepDuration, weight);
    }

    // km
    public double getDistance(int step) {
        // Same cm-to-km scaling as calculate, read from the static stride.
        return step * stepLength / 100000f;
    }

    /**
     * Assigns the static fields, so the change is shared by every instance.
     */
    public void setParams(float stepLength, float stepDuration, float weight) {
        this.stepLength = stepLength;
        this.stepDuration = stepDuration;
        this.weight = weight;
    }

    /**
     * Inner non-static class, so a CalcUtils instance is needed to create one.
     */
    public class CalcResult {
        public float distance;
        public float duration;
        public float speed;
        public double calories;
    }

}
