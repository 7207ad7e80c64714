package com.zaldadex.workout.data.model

/**
 * One week of the history: the start of its month, the month title (empty when the week above
 * already shows it), the week's totals, its workouts and the totals of each day.
 */
data class WeekWorkoutsInfo @JvmOverloads constructor(
    var monthStartTime: Long,
    var yearMonth: String,
    var workoutsInfo: WorkoutsInfo,
    var workouts: List<Workout>,
    var daysWorkoutsInfo: List<WorkoutsInfo> = ArrayList()
)
