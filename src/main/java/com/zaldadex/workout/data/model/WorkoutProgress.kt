package com.zaldadex.workout.data.model

import androidx.annotation.Keep

/**
 * The progress of one plan: each day's progress by day index, and the day last worked on.
 */
@Keep
data class WorkoutProgress @JvmOverloads constructor(
    var dayProgress: MutableMap<Int, DayProgress> = HashMap(),
    var dayIndex: Int = 0
)
