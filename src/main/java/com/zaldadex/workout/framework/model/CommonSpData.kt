package com.zaldadex.workout.framework.model

import androidx.annotation.Keep
import app.storage.model.SpInfo
import com.zaldadex.workout.health.UserWeightInfo
import java.io.Serializable

/**
 * The settings that travel with a backup, each with the time it was last changed (0 = never), so
 * that a merge keeps the newer one.
 */
@Keep
data class CommonSpData(
    var isNewUserInfo: SpInfo<Boolean> = SpInfo(true, 0),
    var genderInfo: SpInfo<Int> = SpInfo(0, 0),
    var birthdayInfo: SpInfo<Long> = SpInfo(0L, 0),
    var weightStartInfo: SpInfo<Float> = SpInfo(0f, 0),
    var weightGoalInfo: SpInfo<Float> = SpInfo(0f, 0),
    var weightInfos: List<UserWeightInfo> = ArrayList(),
    var weightUnit: SpInfo<Int> = SpInfo(1, 0),
    var heightUnit: SpInfo<Int> = SpInfo(0, 0),
    var heightInfo: SpInfo<Float> = SpInfo(0f, 0),
    var dailyConfigInfo: SpInfo<String> = SpInfo("", 0),
    var workoutConfigOrder: SpInfo<String> = SpInfo("", 0),
    var reportConfigOrder: SpInfo<String> = SpInfo("", 0),
    var hasUnlockWeightInfo: SpInfo<Boolean> = SpInfo(false, 0),
    var hasSetReminderInfo: SpInfo<Boolean> = SpInfo(false, 0),
    var lastExerciseTimeInfo: SpInfo<Long> = SpInfo(0L, 0),
    var lastWorkoutInfo: SpInfo<String> = SpInfo("", 0),
    var addRestTimeInfo: SpInfo<Int> = SpInfo(0, 0),
    var remindersInfo: SpInfo<String> = SpInfo("", 0),
    var hasUnlockWaterInfo: SpInfo<Boolean> = SpInfo(false, 0)
) : Serializable
