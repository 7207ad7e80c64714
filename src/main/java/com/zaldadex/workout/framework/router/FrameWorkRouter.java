/*
 * Gathers the instruction, my-training, workout-helper and daily router contracts into one
 * interface and adds the app shell's own screens. Methods are marked with a RouteTarget activity
 * class and their arguments with ParamName keys, so whatever implements this interface receives
 * those annotations along with the signatures.
 */
package com.zaldadex.workout.framework.router;

import android.content.Context;
import android.content.Intent;

import com.zaldadex.daily.router.DailyRouter;
import com.zaldadex.workout.instruction.router.InstructionRouter;
import com.zaldadex.workout.instruction.ui.WorkoutInstructionActivity;
import com.zaldadex.workout.mytraining.router.MyTrainingRouter;
import com.cylalor.workouthelper.router.WorkoutHelperRouter;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import routeannotations.ParamName;
import routeannotations.RouteTarget;

import app.workout2.WorkoutActivity;

public interface FrameWorkRouter
    extends InstructionRouter, MyTrainingRouter, WorkoutHelperRouter, DailyRouter {

  @Override
  @RouteTarget(WorkoutActivity.class)
  Intent getExerciseIntent(Context ctx, @ParamName("workout_id") long workoutId, @ParamName("workout_day") int day);

  @RouteTarget(MainActivity.class)
  Intent getMainIntent(Context ctx);

  /**
   * Unlike the other screen methods here, this one carries no RouteTarget annotation.
   */
  Intent getSplashIntent(Context ctx);

  @RouteTarget(WorkoutInstructionActivity.class)
  Intent getWorkoutInstructionIntent(Context ctx);

  @Override
  void launchMain(Context ctx, @ParamName("main_from_page") String from);
}
