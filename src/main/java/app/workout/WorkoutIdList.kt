package app.workout

import app.settings.WorkoutSettingPreferences
import org.json.JSONException
import org.json.JSONObject

/**
 * The workouts of the workout tab, in the order the user set on the workout settings screen
 * (saved as {"dataList":[ids]}), else in the default order.
 */
class WorkoutIdList() {

    /** A list to save (workout settings screen); null or empty saves the default order. */
    var dataList: List<Long>? = null

    val count: Int
        get() = dataList?.size ?: 0

    constructor(dataList: List<Long>?) : this() {
        this.dataList = dataList
    }

    fun getIds(): List<Long> {
        val json = WorkoutSettingPreferences.ordersPref
            .getValue(WorkoutSettingPreferences.instance, WorkoutSettingPreferences.p[0]) as String?
        if (json.isNullOrEmpty()) return defaultIds()
        return try {
            val array = JSONObject(json).optJSONArray("dataList") ?: return defaultIds()
            val ids = (0 until array.length()).map { array.getLong(it) }
            if (ids.isEmpty()) defaultIds() else ids
        } catch (e: JSONException) {
            e.printStackTrace()
            defaultIds()
        }
    }

    /** The eight workouts, 200000 (full body) to 200007 (warm-up and stretch). */
    fun defaultIds(): List<Long> = (200000L..200007L).toList()

    fun defaultList(): List<Long> = defaultIds()
}
