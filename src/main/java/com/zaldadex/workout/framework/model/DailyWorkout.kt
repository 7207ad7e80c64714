/*
 * Holds one day's workouts, keyed by that day's start time. Count, total duration, total calories
 * and the averages are recomputed from the list on every read.
 */
package com.zaldadex.workout.framework.model

import com.zaldadex.workout.data.model.Workout
import java.text.SimpleDateFormat
import java.util.Locale

data class DailyWorkout(
    val dayStartTime: Long,
    val workoutList: List<Workout> = emptyList()
) {

    val workoutCount
        get() = workoutList.size


    val workoutDuration
        get() = workoutList.map { it.during }.sum()

    val workoutCalories
        get() = workoutList.map { it.calories }.sum()

    /**
     * Uses integer Long division, so three workouts totalling 100 give 33. An empty list returns 0
     * rather than dividing by zero.
     */
    fun getAvgWorkoutDuration(): Long {
        return if (workoutCount > 0) {
            workoutDuration / workoutCount
        } else {
            0
        }
    }

    /**
     * The average is per workout, not per day.
     */
    fun getAvgWorkoutCalories(): Double {
        return if (workoutCount > 0) {
            workoutCalories / workoutCount
        } else {
            0.0
        }
    }

    override fun toString(): String {
        val sdf = SimpleDateFormat("MM-dd", Locale.US)
        // Dividing the duration by 60000 shows it in minutes, so during is in milliseconds.
        return "DailyWorkout(dayStartTime=${sdf.format(dayStartTime)}($dayStartTime), totalDuration=${workoutDuration / 60000f} min," +
                "totalCalories=$workoutCalories," +
                "workoutList.size=${workoutList.size})"
    }

}
