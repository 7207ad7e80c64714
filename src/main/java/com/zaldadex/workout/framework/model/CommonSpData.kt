package com.zaldadex.workout.framework.model

import androidx.annotation.Keep
import app.backup.AppContextHolder
import app.storage.model.SpInfo
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.health.UserWeightInfo
import health.HealthDataManager
import health.HealthPrefs
import reminder.ReminderStore
import java.io.Serializable

/**
 * The settings that travel with a backup, each with the time it was last changed (0 = never), so
 * that a merge keeps the newer one. A new one holds the values the app keeps now, read from their
 * stores; a backup read from JSON takes its own values over them.
 */
@Keep
data class CommonSpData(
    var isNewUserInfo: SpInfo<Boolean> = SpInfo(true, 0),
    var genderInfo: SpInfo<Int> = SpInfo(HealthPrefs.gender, 0),
    var birthdayInfo: SpInfo<Long> = SpInfo(HealthPrefs.birthday, 0),
    var weightStartInfo: SpInfo<Float> = SpInfo(HealthPrefs.weightStart2, 0),
    var weightGoalInfo: SpInfo<Float> = SpInfo(HealthPrefs.weightGoal2, 0),
    var weightInfos: List<UserWeightInfo> = HealthDataManager.loadWeights(),
    // One time covers both units, as a restored backup sets it.
    var weightUnit: SpInfo<Int> = SpInfo(HealthPrefs.weightUnit, HealthPrefs.heightUnitTime),
    var heightUnit: SpInfo<Int> = SpInfo(HealthPrefs.heightUnit, HealthPrefs.heightUnitTime),
    var heightInfo: SpInfo<Float> = SpInfo(HealthPrefs.lastInputHeightValue2, HealthPrefs.lastInputHeightTime),
    var dailyConfigInfo: SpInfo<String> = SpInfo("", 0),
    var workoutConfigOrder: SpInfo<String> = SpInfo("", 0),
    var reportConfigOrder: SpInfo<String> = SpInfo("", 0),
    var hasUnlockWeightInfo: SpInfo<Boolean> = SpInfo(false, 0),
    var hasSetReminderInfo: SpInfo<Boolean> = SpInfo(WorkoutSp.instance.hasSetReminder, 0),
    var lastExerciseTimeInfo: SpInfo<Long> = SpInfo(0L, 0),
    var lastWorkoutInfo: SpInfo<String> = SpInfo("", 0),
    var addRestTimeInfo: SpInfo<Int> = SpInfo(WorkoutSp.instance.addRestTime, 0),
    var remindersInfo: SpInfo<String> = reminders(),
    var hasUnlockWaterInfo: SpInfo<Boolean> = SpInfo(false, 0)
) : Serializable

/** The saved reminders with the time of their last change. */
private fun reminders(): SpInfo<String> {
    val prefs = AppContextHolder.getContext().getSharedPreferences(ReminderStore.PREFS_NAME, 0)
    return SpInfo(prefs.getString(ReminderStore.KEY_REMINDERS, "").orEmpty(), prefs.getLong(ReminderStore.KEY_LAST_UPDATE, 0L))
}
