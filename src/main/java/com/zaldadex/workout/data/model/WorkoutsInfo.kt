package com.zaldadex.workout.data.model

/**
 * Totals of the workouts (or steps) between startTime and endTime: how many, how long (seconds)
 * and the calories burned.
 */
data class WorkoutsInfo(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var count: Int = 0,
    var time: Long = 0,
    var calories: Double = 0.0
)
