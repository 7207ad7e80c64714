package com.zaldadex.workout.instruction.router;

import android.content.Context;
import android.content.Intent;

import routeparams.Param;

import routing.Router;

public interface InstructionRouter extends Router {

    void launchMain(Context context, @Param("main_from_page") String mainFromPage);

    /**
     * The workout_id and workout_day keys match the extras WorkoutEditActivity reads in
     * readIntentExtras.
     */
    Intent getExerciseIntent(Context context, @Param("workout_id") long workoutId, @Param("workout_day") int workoutDay);
}
