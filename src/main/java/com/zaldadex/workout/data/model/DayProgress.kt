package com.zaldadex.workout.data.model

import androidx.annotation.Keep

/**
 * How far one day of a plan got: progress in percent (100 = done), calories, time, and when it
 * was saved.
 */
@Keep
data class DayProgress @JvmOverloads constructor(
    var progress: Int = 0,
    var calories: Int = 0,
    var time: Int = 0,
    var saveTime: Long = 0
)
