/*
 * Holds one snapshot of workout statistics: counts, total time, calories, streaks, distinct
 * training days and the longest and most caloric workout. EMPTY stands in when no data exists, and
 * isSameTo lets callers tell whether a recomputed snapshot changed.
 */
package com.zaldadex.workout.framework.model

data class WorkoutInfos(

    val totalWorkout: Int,
    val totalExerciseTime: Long,
    val newestWorkoutTime: Long,
    val totalCal: Double,
    val latestStreak: Int,
    val maxStreakDay: Int,
    val totalWorkoutDays: Int,
    val maxDuration: Long = 0,
    val maxCalorie: Double = 0.0,
) {

    companion object {
        /**
         * Leaves maxDuration and maxCalorie at their zero defaults, so every field is zero.
         */
        val EMPTY = WorkoutInfos(0, 0, 0, 0.0, 0, 0, 0)
    }

    // Compares everything except maxDuration and maxCalorie
    fun isSameTo(other: WorkoutInfos): Boolean {
        if (totalWorkout != other.totalWorkout) return false
        if (totalExerciseTime != other.totalExerciseTime) return false
        if (newestWorkoutTime != other.newestWorkoutTime) return false
        if (totalCal != other.totalCal) return false
        if (latestStreak != other.latestStreak) return false
        if (maxStreakDay != other.maxStreakDay) return false
        if (totalWorkoutDays != other.totalWorkoutDays) return false

        return true
    }

}
