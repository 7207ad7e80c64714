/*
 * Buckets workouts into DailyWorkout entries by the day of each workout's endTime. Workouts whose
 * during is not positive are skipped.
 */
package com.zaldadex.workout.framework.model

import com.zaldadex.workout.data.model.Workout
import java.util.Calendar

fun List<Workout>?.toDailyWorkoutList(
    calendar: Calendar = Calendar.getInstance(),
    desc: Boolean? = null,
): List<DailyWorkout> {

    return if (!isNullOrEmpty()) {
        val map = mutableMapOf<Long, MutableList<Workout>>()
        forEach { workout ->
            if (workout.during > 0) {
                // A workout that runs past midnight counts toward the day it ended.
                val time = workout.endTime
                // The calendar passed in is overwritten, so callers must not rely on its earlier
                // time.
                calendar.timeInMillis = time
                calendar.setStartOfDay()
                val startTime = calendar.timeInMillis
                val list = map.getOrPut(startTime) { mutableListOf() }
                list.add(workout)
            }
        }
        map.map {
            DailyWorkout(it.key, it.value)
        }.run {
            // With a null desc the map's insertion order is kept. mutableMapOf keeps the order in
            // which each day was first seen.
            when (desc) {
                true -> sortedByDescending { it.dayStartTime }
                false -> sortedBy { it.dayStartTime }
                else -> {
                    this
                }
            }
        }
    } else {
        emptyList()
    }
}
