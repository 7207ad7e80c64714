/*
 * Keeps training progress for each workout in one JSON map in shared preferences, keyed by workout
 * id and then by day index, with an in-memory copy in progressMap. Every read goes through
 * loadProgressMap, which parses the stored JSON only while that copy is empty. Every write changes
 * the map loadProgressMap returns, keeps it as the copy, and serialises the whole map back under
 * one key. The completed-day count, completion rate and next day are derived from the recorded
 * days of a 30-day plan. The Java-facing wrappers only reorder arguments.
 */
package androidx.lifecycle.helper.utils

import android.content.Context

import com.zaldadex.workout.data.model.DayProgress
import com.zaldadex.workout.data.model.WorkoutProgress

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken


import app.utils.MathUtils

import app.util.DefaultSource

object WorkoutProgressSp {
    private val contextLazy = lazy(DefaultSource.instance)

    /**
     * Cached stored map; loadProgressMap returns this same object, so callers that change it also
     * change the cache.
     */
    private var progressMap: MutableMap<Long, WorkoutProgress> = mutableMapOf()

    fun saveDayProgress(dayIndex: Int, totalTrainingTime: Int, duration: Int, templateId: Long) {
        // Progress is a whole percent of duration, capped at 100, and is 0 when duration is 0. For
        // example, 45 of 60 gives 4500 / 60 = 75, and integer division drops any fraction.
        val progress = if (duration == 0) {
            0
        } else if (totalTrainingTime >= duration) {
            100
        } else {
            ((totalTrainingTime * 100) / duration)
        }
        val dayProgress = DayProgress(
            progress = progress,
            calories = totalTrainingTime,
            time = duration,
            saveTime = System.currentTimeMillis()
        )
        val map = loadProgressMap()
        val workoutProgress = map[templateId]
        // An existing day map is reused and changed in place, so other days' entries survive, and
        // the new WorkoutProgress records this day as dayIndex.
        val dayProgressMap = workoutProgress?.dayProgress ?: HashMap()
        dayProgressMap[dayIndex] = dayProgress
        val newProgress = WorkoutProgress(
            dayProgress = dayProgressMap, dayIndex = dayIndex
        )
        map[templateId] = newProgress
        // Holding the written map as the cache lets later reads skip parsing the JSON again.
        progressMap = map
        val json = Gson().toJson(map)
        contextLazy.value.getSharedPreferences("workout_progress_sp", Context.MODE_PRIVATE)
            .edit().putString("workout_progress_set", json)
            .apply()
    }

    /** saveDayProgress with the workout id first, as the Java callers pass it. */
    @JvmStatic
    fun saveProgress(templateId: Long, dayIndex: Int, current: Int, total: Int) =
        saveDayProgress(dayIndex, current, total, templateId)

    /** The stored progress of every workout, by workout id. */
    fun getProgressMap(): MutableMap<Long, WorkoutProgress> = loadProgressMap()

    fun countCompletedDays(templateId: Long): Int {
        val workoutProgress = getWorkoutProgress(templateId) ?: return 0
        // Only days at exactly 100 count, and a workout with no record gives 0.
        return workoutProgress.dayProgress.values.filter { it.progress == 100 }.size
    }

    fun getWorkoutProgress(templateId: Long): WorkoutProgress? {
        return loadProgressMap()[templateId]
    }

    fun resetProgress(templateId: Long) {
        val progress = getWorkoutProgress(templateId) ?: return
        // Each recorded day keeps its key but becomes progress 0 stamped with the current time. A
        // workout with no record is left untouched.
        val progressMap = progress.dayProgress.mapValues {
            DayProgress(progress = 0, saveTime = System.currentTimeMillis())
        }
        val newProgress = WorkoutProgress(dayProgress = HashMap(progressMap))
        saveWorkoutProgress(templateId, newProgress)
    }

    @JvmStatic
    fun getDayProgress(dayIndex: Int, templateId: Long): DayProgress {
        val dayProgressMap = getWorkoutProgress(templateId)?.dayProgress
        // Both a missing workout and a missing day give a default DayProgress, never null.
        if (dayProgressMap.isNullOrEmpty()) return DayProgress()
        return dayProgressMap[dayIndex] ?: DayProgress()
    }

    fun getCompletionRate(templateId: Long): Double {
        val workoutProgress = getWorkoutProgress(templateId) ?: return 0.0
        var percentSum = 0.0
        // An exception while summing is swallowed and keeps the partial sum. For example, 15 days
        // at 100 sum to 1500, so the rate is 1500 / 3000 * 100 = 50.0.
        runCatching {
            workoutProgress.dayProgress.values.toList().forEach { percentSum += it.progress }
        }
        // Share of the maximum total (30 days at 100 each), rounded to one decimal place
        val result = (percentSum / (30 * 100)) * 100
        return MathUtils.roundToPlaces(result, 1)
    }

    /** The plan's completion in percent (getCompletionRate); 100.0 once all 30 days are done. */
    @JvmStatic
    fun getPlanProgress(templateId: Long): Double = getCompletionRate(templateId)

    fun getDayPercent(dayIndex: Int, templateId: Long): Int {
        val dayProgress = getDayProgress(dayIndex, templateId)
        return dayProgress.progress
    }

    /** getDayPercent with the workout id first, as WorkoutActivity passes it. */
    @JvmStatic
    fun getDayProgressPercent(templateId: Long, dayIndex: Int): Int = getDayPercent(dayIndex, templateId)

    /** saveDayProgress with the workout id first, as WorkoutActivity passes it. */
    @JvmStatic
    fun saveDayProgress(templateId: Long, dayIndex: Int, current: Int, total: Int) =
        saveDayProgress(dayIndex, current, total, templateId)

    /**
     * The plan day to do next, as the day list scrolls to it: the last of the 30 days with any
     * progress, or the day after it once that day is at 100, at most the last day. Days 0 to 4
     * started with day 4 at 100 give 5.
     */
    @JvmStatic
    fun getCurrentDay(templateId: Long): Int {
        var day = 0
        for (index in 0 until 30) {
            if (getDayPercent(index, templateId) > 0) day = index
        }
        // When no day has started, the loop leaves 0, so the result is 0 unless day 0 is at 100.
        if (getDayPercent(day, templateId) == 100) day++
        return minOf(day, 29)
    }

    fun loadProgressMap(): MutableMap<Long, WorkoutProgress> {
        try {
            // Preferences are read only while the cache is empty, so a stored empty map is read
            // again on each call.
            if (progressMap.isEmpty()) {
                val json = contextLazy.value.getSharedPreferences("workout_progress_sp", Context.MODE_PRIVATE)
                    .getString("workout_progress_set", "")
                if (!json.isNullOrEmpty()) {
                    progressMap = Gson().fromJson<MutableMap<Long, WorkoutProgress>>(
                        contextLazy.value.getSharedPreferences("workout_progress_sp", Context.MODE_PRIVATE).getString("workout_progress_set", "").orEmpty(),
                        object : TypeToken<MutableMap<Long, WorkoutProgress>>() {}.type)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A parse failure returns a new empty map that is not cached, and the cache stays as
            // it was.
            return HashMap()
        }
        return progressMap
    }

    /**
     * Replaces the whole entry for this workout. apply writes the preferences asynchronously,
     * while the cache changes at once.
     */
    fun saveWorkoutProgress(templateId: Long, workoutProgress: WorkoutProgress) {
        val map = loadProgressMap()
        map[templateId] = workoutProgress
        progressMap = map
        val json = Gson().toJson(map)
        contextLazy.value.getSharedPreferences("workout_progress_sp", Context.MODE_PRIVATE)
            .edit()
            .putString("workout_progress_set", json)
            .apply()
    }
}
