package com.zaldadex.workout.data.model

/**
 * One week of the calories history: like WeekWorkoutsInfo, with the step calories of each day.
 */
data class WeekCaloriesInfo @JvmOverloads constructor(
    var monthStartTime: Long,
    var yearMonth: String,
    var workoutsInfo: WorkoutsInfo,
    var workouts: List<Workout>,
    var daysWorkoutsInfo: List<WorkoutsInfo> = ArrayList(),
    var dayStepsInfo: List<Float> = ArrayList()
)
