/*
 * Serializable training plan record holding plan timing, deletion flag and a mutable list of
 * actions.
 */
package androidx.lifecycle.data.vo

import java.io.Serializable

data class MyTrainingPlan(
    var id: Long = 0,
    var name: String = "",
    var exerciseCount: Int = 0,
    var createTime: Long = 0,
    var updateTime: Long = 0,
    var actions: MutableList<ActionListVo> = mutableListOf(),
    var isDeleted: Boolean = false,

    ): Serializable
