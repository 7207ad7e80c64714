/*
 * Groups daily entries into weeks and sorts the weeks. It then marks the first week of each month
 * in list order with that month's start time.
 */
package com.zaldadex.workout.framework.model

import com.zaldadex.workout.data.model.Workout
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH

/**
 * Group Workouts to WeeklyWorkouts
 */
fun List<Workout>.groupToWeeklyWorkoutList(
    calendar: Calendar = Calendar.getInstance(),
    desc: Boolean = true
): List<WeeklyWorkout> {
    // No desc is passed for the daily step, so days inside each week stay in first-seen order.
    return toDailyWorkoutList(calendar).toWeeklyWorkoutList(calendar, desc)
}

/**
 * Group DailyWorkouts to WeeklyWorkouts
 */
fun List<DailyWorkout>?.toWeeklyWorkoutList(
    calendar: Calendar = Calendar.getInstance(),
    desc: Boolean? = null,
): List<WeeklyWorkout> {
    if (!this.isNullOrEmpty()) {
        val map = mutableMapOf<Long, MutableList<DailyWorkout>>()
        forEach { dailyWorkout ->
            calendar.timeInMillis = dailyWorkout.dayStartTime
            val time = calendar.startOfWeek()
            val list = map.getOrPut(time) { mutableListOf() }
            list.add(dailyWorkout)
        }
        val list = map.map {
            WeeklyWorkout(it.key, it.value)
        }.run {
            when (desc) {
                // Any value other than true, including null, sorts ascending.
                true -> sortedByDescending { it.weekStartTime }
                else -> sortedBy { it.weekStartTime }
            }
        }




        var currMonthTime = -1L
        list.forEach {
            calendar.timeInMillis = it.weekStartTime
            // Moves to the first day of the month that contains the week start, so a week starting
            // on March 30 counts as March.
            calendar.set(DAY_OF_MONTH, calendar.getActualMinimum(DAY_OF_MONTH))
            calendar.setStartOfDay()
            val monthStartTime = calendar.timeInMillis
            // Only the first week per month in list order is marked; in descending order, that is
            // the month's latest week.
            if (monthStartTime != currMonthTime) {
                it.monthStartTime = monthStartTime
                currMonthTime = monthStartTime
            }
        }

        return list
    } else {
        return emptyList()
    }
}
