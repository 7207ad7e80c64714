package com.cylalor.workouthelper.router;

import android.content.Context;

import com.cylalor.workouthelper.ui.ActionInfoActivity;
import com.cylalor.workouthelper.vo.ActionListVo;
import com.cylalor.workouthelper.vo.WorkoutVo;

import routeannotations.ParamName;
import routeannotations.RouteTarget;

import routing.Router;

/**
 * Routes of the workout-helper screens: the full exercise info of one action of a workout.
 */
public interface WorkoutHelperRouter extends Router {

    @RouteTarget(ActionInfoActivity.class)
    void launchActionInfo(Context context, @ParamName("workout_data") WorkoutVo workoutVo,
            @ParamName("action_data") ActionListVo actionListVo);
}
