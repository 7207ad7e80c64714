package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import com.zaldadex.workout.data.model.utils.CaloriesUtil;

/** Calories of a workout of the given length (milliseconds) and exercise count. */
public class CalorieUtils {

    public static double calculateCalories(Context context, long duration, int exerciseCount) {
        return CaloriesUtil.getCaloriesBurned(duration, exerciseCount);
    }
}
