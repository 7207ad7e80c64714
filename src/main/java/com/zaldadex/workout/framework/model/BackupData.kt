/*
 * Gathers workout history, step, water, recent-workout and progress records plus CommonSpData and
 * plan text into one Serializable object for backup.
 */
package com.zaldadex.workout.framework.model

import androidx.annotation.Keep
import com.zaldadex.pedometer.model.StepInfo
import com.zaldadex.workout.data.model.RecentWorkout
import com.zaldadex.workout.data.model.Workout
import com.zaldadex.workout.data.model.WorkoutProgress
import com.zaldadex.workout.lanredor.data.WaterRecord
import java.io.Serializable

/**
 * Only workoutHistoryList and recentWorkoutList accept null, and appData is the sole field with a
 * default, an empty string.
 */
@Keep
data class BackupData (
    var workoutHistoryList: List<Workout>?,
    var stepList: List<StepInfo>,
    var drinkList: List<WaterRecord>,
    var recentWorkoutList: List<RecentWorkout>?,
    var workoutProgressMap: Map<Long, WorkoutProgress>,
    var commonSpData: CommonSpData,
    var appData : String = "",
    var editedWorkoutPlan : String
) : Serializable
