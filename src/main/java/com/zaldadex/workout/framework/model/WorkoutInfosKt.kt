/*
 * Computes workout statistics from a list of workouts, stores them as JSON in
 * PrefsHolder.workoutInfosPref, and reads them back. queryWorkoutInfos makes one pass for totals,
 * maxima and streaks, then a second pass for distinct days. It saves the result through
 * saveWorkoutInfos and toJson before returning it. getSaveWorkoutInfos parses the same keys that
 * toJson writes, so the two must change together. updateWorkoutInfo loads every workout through
 * WorkoutDaoUtils and recomputes.
 */
@file:JvmName("WorkoutInfosKt")

package com.zaldadex.workout.framework.model

import android.content.Context
import com.zaldadex.workout.data.model.Workout
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils
import unnamed.DateUtils
import java.util.Calendar
import org.json.JSONObject

/**
 * Returns null when nothing is stored or parsing fails. A missing key also throws inside
 * JSONObject and lands in the catch.
 */
fun getSaveWorkoutInfos(): WorkoutInfos? {
    val str = PrefsHolder.workoutInfosPref
    if (str.isEmpty()){
        return null
    }
    try {
        val jobj = JSONObject(str)
        return WorkoutInfos(
            jobj.getInt("totalWorkout"),
            jobj.getLong("totalExerciseTime"),
            jobj.getLong("newestWorkoutTime"),
            jobj.getDouble("totalCalDouble"),
            jobj.getInt("latestStreak"),
            jobj.getInt("maxStreakDay"),
            jobj.getInt("totalWorkoutDays"),
            jobj.getLong("maxDuration"),
            jobj.getDouble("maxCalorie")
        )
    } catch (e: Exception) {
        // Stored value is not valid JSON
    }
    return null

}

/**
 * Treats workouts[0] as the newest workout. A null receiver or an empty list returns EMPTY without
 * saving.
 */
fun Context?.queryWorkoutInfos(workouts: List<Workout>): WorkoutInfos {
    if (this == null) {
        return WorkoutInfos.EMPTY
    }
    if (workouts.isEmpty()) {
        return WorkoutInfos.EMPTY
    }
    var nowWorkout = workouts[0].endTime

    var latestStreakSet = false
    var latestStreak = 1
    var streak = 1
    var maxStreak = 1

    var totalWorkout = 0
    var totalTime = 0L
    var totalCalorie = 0.0
    // The latest streak is already broken when the newest workout is more than a day old
    if (DateUtils.compareDay(nowWorkout, System.currentTimeMillis()) > 1) {
        latestStreakSet = true
        latestStreak = 0
    }

    var maxDuration = 0L
    var maxCal = 0.0
    workouts.forEach { workout ->
        val endTime = workout.endTime
        val duration = workout.during
        val calorie = workout.calories
        totalWorkout += 1
        totalTime += duration
        totalCalorie += calorie
        maxDuration = maxOf(maxDuration, duration)
        maxCal = maxOf(maxCal, calorie)

        // A delta of 1 extends the run and a delta above 1 closes it; any other value leaves it
        // unchanged. For example, with deltas 1, 1, 3, 1 after the first workout, streak reaches
        // 3. The gap then sets maxStreak and latestStreak to 3, and streak ends at 2.
        val delta = DateUtils.compareDay(endTime, nowWorkout)
        if (delta == 1) {
            streak += 1
        } else if (delta > 1) {
            maxStreak = maxOf(maxStreak, streak)

            // Only the first gap fixes the latest streak, because that run includes the newest
            // workout.
            if (latestStreakSet.not()) {
                latestStreak = streak
                latestStreakSet = true
            }
            streak = 1

        }
        nowWorkout = endTime
    }

    // Without any gap, the whole final run is the latest streak.
    latestStreak = if (latestStreakSet) {
        latestStreak
    } else {
        streak
    }
    // The last run is never closed by a gap, so it is compared here.
    maxStreak = maxOf(maxStreak, streak)
    val calendar = Calendar.getInstance()
    val dayCounters = mutableSetOf<Long>()
    // Truncating each end time to local midnight means several workouts on one calendar day count
    // as one day.
    workouts.forEach { workout ->
        val endTime = workout.endTime
        calendar.timeInMillis = endTime
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        dayCounters.add(calendar.timeInMillis)
    }
    val totalTrainedDay = dayCounters.size
    val workoutInfos = WorkoutInfos(
        totalWorkout,
        totalTime,
        workouts[0].endTime,
        totalCalorie,
        latestStreak,
        maxStreak,
        totalTrainedDay,
        maxDuration,
        maxCal
    )
    // Computing stats also overwrites the stored copy as a side effect.
    saveWorkoutInfos(workoutInfos)

    return workoutInfos

}

fun saveWorkoutInfos(workoutInfos: WorkoutInfos?) {
    // Null stores an empty string, which getSaveWorkoutInfos reads back as null.
    PrefsHolder.workoutInfosPref = workoutInfos?.toJson() ?: ""
}

fun WorkoutInfos.toJson(): String {

    val json = JSONObject()
    json.put("totalWorkout", totalWorkout)
    json.put("totalExerciseTime", totalExerciseTime)
    json.put("newestWorkoutTime", newestWorkoutTime)
    // The key differs from the property name and must match the parser's "totalCalDouble".
    json.put("totalCalDouble", totalCal)
    json.put("latestStreak", latestStreak)
    json.put("maxStreakDay", maxStreakDay)
    json.put("totalWorkoutDays", totalWorkoutDays)
    json.put("maxDuration", maxDuration)
    json.put("maxCalorie", maxCalorie)

    return json.toString()
}

fun Context?.updateWorkoutInfo() {
    try {
        WorkoutDaoUtils.getAllWorkout(false).apply {
            // An empty result skips recomputing, so the previously stored stats remain.
            if (isNotEmpty()) {
                queryWorkoutInfos(this)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
