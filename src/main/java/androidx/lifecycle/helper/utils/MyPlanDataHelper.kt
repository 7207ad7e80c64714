package androidx.lifecycle.helper.utils

import android.content.Context
import android.content.SharedPreferences

import com.cylalor.workouthelper.vo.MyTrainingPlan

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken


import app.util.DefaultSource

object MyPlanDataHelper {
    private val contextLazy = lazy(DefaultSource.instance)

    /**
     * The preferences are looked up from the context on every access; nothing is cached here.
     */
    val preferences: SharedPreferences
        get() = contextLazy.value.getSharedPreferences("my_training_plans", Context.MODE_PRIVATE)

    fun getPlans(): MutableMap<Long, MyTrainingPlan> {
        // A missing or empty JSON string gives a new empty map without calling Gson.
        if (preferences.getString("my_training_plans_json", "").orEmpty().isEmpty()) return HashMap()
        try {
            return Gson().fromJson<MutableMap<Long, MyTrainingPlan>>(
                preferences.getString("my_training_plans_json", "").orEmpty(),
                object : TypeToken<MutableMap<Long, MyTrainingPlan>>() {}.type
            )
        } catch (e: Exception) {
            // Malformed stored JSON is logged and treated as having no plans.
            e.printStackTrace()
            return HashMap()
        }
    }

    /** The stored plan with this id, or null when there is none. */
    fun getPlanById(planId: Long): MyTrainingPlan? = getPlans()[planId]

    /** Stores the plan under its id, in place of a plan stored under that id before. */
    fun updatePlan(plan: MyTrainingPlan) {
        val plans = getPlans()
        plans[plan.id] = plan
        preferences.edit().putString("my_training_plans_json", Gson().toJson(plans)).apply()
    }

    /** The id of the stored plan whose actions are being edited; 0 while a new plan is built. */
    var editingPlanId: Long
        get() = preferences.getLong("editing_plan_id", 0L)
        set(value) = preferences.edit().putLong("editing_plan_id", value).apply()
}
