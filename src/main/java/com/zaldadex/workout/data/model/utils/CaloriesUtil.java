/*
 * Estimates calories burned in a workout and converts calories to kilojoules. The entry point is
 * the millisecond getCaloriesBurned. It uses the weight and birthday stored in HealthPrefs when
 * canCalcCalories finds both positive, and otherwise falls back to getDefaultCal, which uses fixed
 * values. Both paths end in the double-based getCaloriesBurned. That method scales a per-exercise
 * base by a duration rate, subtracts a weight-and-age correction and rounds the result to one
 * decimal.
 */
package com.zaldadex.workout.data.model.utils;

import health.HealthPrefs;

import java.math.BigDecimal;
import java.util.Calendar;

public class CaloriesUtil {
  /**
   * Shared mutable base used by every calculation, so changing it scales every later result.
   */
  public static int calPerExercise = 13;

  public static boolean canCalcCalories() {
    double weightKg = HealthPrefs.getLastInputWeightValue2();
    long birthday = HealthPrefs.getBirthday2();
    return birthday > 0 && weightKg > 0;
  }

  private static int getAge(long birthdayMillis) {
    int age = 0;
    if (birthdayMillis != 0) {
      final Calendar dob = Calendar.getInstance();
      dob.setTimeInMillis(birthdayMillis);
      final Calendar today = Calendar.getInstance();
      today.setTimeInMillis(System.currentTimeMillis());
      final int year = dob.get(Calendar.YEAR);
      final int todayYear = today.get(Calendar.YEAR);
      // Only calendar years are subtracted, so a birthday later this year still counts. An age of
      // 0 skips the formula and gives 0 calories.
      age = todayYear - year;
    }
    return age;
  }

  /**
   * @param workoutDurationSec workout duration in seconds
   */
  public static double getCaloriesBurned(double workoutDurationSec, double weightKg,
      long birthdayMillis, int totalExerciseCount) {

    int gender = HealthPrefs.getGender2();
    int age = getAge(birthdayMillis);
    double calories = 0;
    if (age > 0) {
      double workoutDurationMin = workoutDurationSec / 60;

      // minimum expected duration in minutes (integer division)
      double minExercise = totalExerciseCount / 16;
      float rate = 1;
      // Example: 32 exercises give minExercise 2, so a 1-minute workout gets rate 0.5. Fewer than
      // 16 exercises give 0, and the rate stays 1.
      if (minExercise != 0) {
        if (workoutDurationMin < minExercise) {
          rate = (float) workoutDurationMin / (float) minExercise;
        }
      }

      double tmpcalories;
      if (gender == 1) {
        // The product is integer-divided by 60 before the double multiply. For 32 exercises, 3328
        // / 60 = 55, and 55 * 1.15 = 63.25. Other genders get 63.25 * 186 / 200 = 58.8225.
        tmpcalories = 8 * calPerExercise * totalExerciseCount / 60 * 1.15;
      } else {
        tmpcalories = 8 * calPerExercise * totalExerciseCount / 60 * 1.15 * 186 / 200;
      }

      // correction based on weight and age
      double fixCal = (0.2 * weightKg) + (0.3 * age);
      if (tmpcalories < fixCal) {
        // Example: 70 kg and age 30 give fixCal 23, and (63.25 - 23) * 0.87 = 35.0175, rounded to
        // 35.0. When the base is below fixCal, fixCal shrinks to keep the result positive: a base
        // of 10 leaves 10 - 5.652.
        fixCal = (fixCal - tmpcalories) * tmpcalories / fixCal;
      }
      tmpcalories = tmpcalories - fixCal;
      calories = tmpcalories * rate * 87 / 100;
    }

    try {
      BigDecimal bd = new BigDecimal(calories);
      bd = bd.setScale(1, BigDecimal.ROUND_HALF_EVEN);
      calories = bd.doubleValue();
    } catch (ArithmeticException e) {
    }
    if (calories < 0) {
      calories = 0;
    }
    return calories;
  }

  public static int getDefaultCal(long workoutDurationSec, int totalExerciseCount) {
    double weight = 121.25;
    long defaultBirthday = 631152000000L;//1990
    double defaultCal = getCaloriesBurned(workoutDurationSec, weight, defaultBirthday,
        totalExerciseCount);
    return (int) defaultCal;
  }

  public static double getKJFromCalories(double calories) {
    // 4.1868 kJ per kilocalorie. For example, 35.0 becomes 146.538, which rounds to 146.5.
    BigDecimal bd = new BigDecimal(calories * 4.1868);
    bd = bd.setScale(1, BigDecimal.ROUND_HALF_EVEN);
    return bd.doubleValue();
  }

  public static double getCaloriesBurned(long workoutTimeInMill, int totalExerciseCount) {
    double cal;
    if (!CaloriesUtil.canCalcCalories()) {
      // The default path divides milliseconds with integer division, dropping the fractional
      // second that the other branch keeps.
      cal = CaloriesUtil.getDefaultCal(workoutTimeInMill / 1000,
          totalExerciseCount);
    } else {
      cal = CaloriesUtil.getCaloriesBurned(workoutTimeInMill / 1000.0,
          HealthPrefs.getLastInputWeightValue2(), HealthPrefs.getBirthday2(),
          totalExerciseCount);
    }
    return cal;
  }
}
