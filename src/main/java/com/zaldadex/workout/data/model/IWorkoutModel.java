package com.zaldadex.workout.data.model;

/**
 * A record shown in the workout history; the type tells its kind apart (10 for a Workout).
 */
public interface IWorkoutModel {

    int getType();
}
