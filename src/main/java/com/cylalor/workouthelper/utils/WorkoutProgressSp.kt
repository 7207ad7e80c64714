package com.cylalor.workouthelper.utils

import com.chibatching.kotpref.KotprefModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zaldadex.workout.data.model.DayProgress
import com.zaldadex.workout.data.model.WorkoutProgress
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The progress of every plan, kept as one JSON map (plan id to WorkoutProgress) in a preference.
 * A day's progress is a percent from 0 to 100; a plan has PLAN_DAYS days.
 */
object WorkoutProgressSp : KotprefModel() {

    const val PLAN_DAYS = 30

    override val kotprefName: String = "workout_progress_sp"

    private var progressJson by stringPref("", "workout_progress_set")

    private var cache: MutableMap<Long, WorkoutProgress>? = null

    /** Every plan's progress; changes to it are kept by saveProgress. */
    @JvmStatic
    fun getProgressMap(): MutableMap<Long, WorkoutProgress> {
        cache?.let { return it }
        val map: MutableMap<Long, WorkoutProgress> = try {
            val json = progressJson
            if (json.isEmpty()) HashMap()
            else Gson().fromJson<MutableMap<Long, WorkoutProgress>>(
                json, object : TypeToken<HashMap<Long, WorkoutProgress>>() {}.type
            ) ?: HashMap()
        } catch (e: Exception) {
            e.printStackTrace()
            HashMap()
        }
        cache = map
        return map
    }

    @JvmStatic
    fun getAllProgress(): MutableMap<Long, WorkoutProgress> = getProgressMap()

    @JvmStatic
    fun saveProgress(workoutId: Long, progress: WorkoutProgress) {
        val map = getProgressMap()
        map[workoutId] = progress
        progressJson = Gson().toJson(map)
    }

    /** Saves day as current of total actions done, e.g. 3 of 12 is 25. */
    @JvmStatic
    fun saveProgress(workoutId: Long, day: Int, current: Int, total: Int) {
        saveDayProgress(workoutId, day, current, total)
    }

    @JvmStatic
    fun setProgress(workoutId: Long, day: Int, current: Int, total: Int) {
        saveDayProgress(workoutId, day, current, total)
    }

    @JvmStatic
    fun saveDayProgress(workoutId: Long, day: Int, current: Int, total: Int) {
        val percent = when {
            total <= 0 -> 0
            current >= total -> 100
            else -> current * 100 / total
        }
        val progress = getProgressMap()[workoutId] ?: WorkoutProgress()
        val dayProgress = progress.dayProgress[day] ?: DayProgress()
        dayProgress.progress = percent
        dayProgress.saveTime = System.currentTimeMillis()
        progress.dayProgress[day] = dayProgress
        progress.dayIndex = day
        saveProgress(workoutId, progress)
    }

    /** The day's progress; a day never saved gives progress 0. */
    @JvmStatic
    fun getDayProgress(workoutId: Long, day: Int): DayProgress =
        getProgressMap()[workoutId]?.dayProgress?.get(day) ?: DayProgress()

    @JvmStatic
    fun getDayProgressPercent(workoutId: Long, day: Int): Int = getDayProgress(workoutId, day).progress

    /** The plan's progress in percent, one decimal: the days' percents over PLAN_DAYS full days. */
    @JvmStatic
    fun getTotalProgress(workoutId: Long): Double {
        val progress = getProgressMap()[workoutId] ?: return 0.0
        val sum = progress.dayProgress.values.sumOf { it.progress }
        val percent = sum * 100.0 / (PLAN_DAYS * 100)
        return BigDecimal(percent).setScale(1, RoundingMode.HALF_UP).toDouble()
    }

    @JvmStatic
    fun getWorkoutProgress(workoutId: Long): Float = getTotalProgress(workoutId).toFloat()

    @JvmStatic
    fun getPlanProgress(workoutId: Long): Int = getTotalProgress(workoutId).toInt()

    /** The day last worked on. */
    @JvmStatic
    fun getCurrentDay(workoutId: Long): Int = getProgressMap()[workoutId]?.dayIndex ?: 0

    /** How many days are at 100. */
    @JvmStatic
    fun getFinishedDays(workoutId: Long): Int =
        getProgressMap()[workoutId]?.dayProgress?.values?.count { it.progress == 100 } ?: 0

    @JvmStatic
    fun getFinishedDayCount(workoutId: Long?): Int = if (workoutId == null) 0 else getFinishedDays(workoutId)

    /** Forgets the plan's progress. */
    @JvmStatic
    fun clearProgress(workoutId: Long) {
        val map = getProgressMap()
        map.remove(workoutId)
        progressJson = Gson().toJson(map)
    }
}
