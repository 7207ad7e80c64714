package com.cylalor.workoutprocesslib.model;

import com.cylalor.workouthelper.vo.WorkoutVo;

/**
 * Hands WorkoutProcessData the workout to play and how far it was already done.
 */
public interface WorkoutDataAdapter {

    WorkoutVo getWorkoutVo();

    /**
     * The part of the list already done, in percent (0-100).
     */
    int getCompletedProgress();
}
