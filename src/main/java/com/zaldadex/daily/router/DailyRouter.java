/*
 * Declares the intents the daily screens can open. Three getters are bound by @RouteTarget to
 * their activity classes, while the exercise intent and the main-screen launch carry their
 * arguments under @ParamName keys.
 */
package com.zaldadex.daily.router;

import android.content.Context;
import android.content.Intent;

import com.zaldadex.daily.DailySettingActivity;
import com.zaldadex.daily.detail.calories.CaloriesDetailActivity;
import com.zaldadex.daily.detail.workouts.WorkoutDataDetailActivity;

import routing.Router;

import routeannotations.ParamName;
import routeannotations.RouteTarget;

public interface DailyRouter extends Router {

    @RouteTarget(CaloriesDetailActivity.class)
    Intent getCaloriesDetailIntent(Context context);

    @RouteTarget(WorkoutDataDetailActivity.class)
    Intent getWorkoutDataDetailIntent(Context context);

    @RouteTarget(DailySettingActivity.class)
    Intent getDailySettingIntent(Context context);

    Intent getExerciseIntent(Context context, @ParamName("workout_id") long id, @ParamName("workout_day") int day);

    /**
     * Returns no Intent, so the caller gets nothing to start itself.
     */
    void launchMain(Context context, @ParamName("main_from_page") String from);
}
