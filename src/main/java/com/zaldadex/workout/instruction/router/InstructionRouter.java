/*
 * Router contract for the instruction screens: opens the main screen tagged with its source page,
 * or builds the exercise Intent for a workout id and day, with @ParamName giving each argument's
 * key.
 */
package com.zaldadex.workout.instruction.router;

import android.content.Context;
import android.content.Intent;

import routeannotations.ParamName;

import routing.Router;

public interface InstructionRouter extends Router {

    void launchMain(Context context, @ParamName("main_from_page") String mainFromPage);

    Intent getExerciseIntent(Context context, @ParamName("workout_id") long workoutId, @ParamName("workout_day") int workoutDay);
}
