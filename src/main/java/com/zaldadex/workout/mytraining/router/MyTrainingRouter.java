package com.zaldadex.workout.mytraining.router;

import android.content.Context;
import android.content.Intent;

import routeannotations.ParamName;

import routing.Router;

/**
 * Routes of the my-training screens: a user-built plan starts its session through
 * getExerciseIntent.
 */
public interface MyTrainingRouter extends Router {

    Intent getExerciseIntent(Context context, @ParamName("workout_id") long workoutId, @ParamName("workout_day") int workoutDay);
}
