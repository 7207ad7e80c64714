/*
 * Serializable record of a user's training plan: id, name, exercise count, create and update
 * times, its ActionListVo actions and a deleted flag.
 */
package com.cylalor.workouthelper.vo

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyTrainingPlan(
        var id: Long = 0,
        var name: String = "",
        var exerciseCount: Int = 0,
        var createTime: Long = 0,
        var updateTime: Long = 0,
        var actions: MutableList<ActionListVo> = arrayListOf(),
        var isDeleted:Boolean=false
) : Serializable
