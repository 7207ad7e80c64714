/*
 * Groups DailyWorkout entries under a week start time and sums their totals. The averages are per
 * workout day, not per workout.
 */
package com.zaldadex.workout.framework.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class WeeklyWorkout(
    val weekStartTime: Long,
    val dailyWorkoutList: List<DailyWorkout> = emptyList()
) {
    companion object {
        /**
         * Built once, when the companion object is first used, so it holds the week current at
         * that moment.
         */
        val EMTPY: WeeklyWorkout =
            WeeklyWorkout(Calendar.getInstance().startOfWeek())
    }

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it stays null
     * unless toWeeklyWorkoutList sets it.
     */
    var monthStartTime: Long? = null

    /**
     * 7*24*3600*1000 = 604,800,000 fits in an Int, so the result is the last millisecond before
     * the next week begins.
     */
    val weekEndTime: Long
        get() = weekStartTime + 7 * 24 * 3600 * 1000 - 1

    /**
     * Counts days that have workouts, so it can be fewer than 7.
     */
    val workoutDayCount
        get() = dailyWorkoutList.size


    val workoutDuration
        get() = dailyWorkoutList.sumOf { it.workoutDuration }

    val workoutCalories
        get() = dailyWorkoutList.sumByDouble { it.workoutCalories }

    val workoutCount
        get() = dailyWorkoutList.sumBy { it.workoutCount }

    /**
     * For example, two workout days totalling 90 minutes give a 45-minute average.
     */
    fun getAvgWorkoutDuration(): Long {
        return if (workoutDayCount > 0) {
            workoutDuration / workoutDayCount
        } else {
            0
        }
    }

    fun getAvgWorkoutCalories(): Double {
        return if (workoutDayCount > 0) {
            workoutCalories / workoutDayCount
        } else {
            0.0
        }
    }

    override fun toString(): String {
        val sdf = SimpleDateFormat("MM-dd", Locale.US)
        return "WeeklyWorkout(weekStartTime=${sdf.format(weekStartTime)}($weekStartTime), " +
                "dailyWorkoutList=$dailyWorkoutList, " +
                "weekEndTime=${weekEndTime}\uff0c" +
                "monthStartTime=$monthStartTime)"
    }

}
