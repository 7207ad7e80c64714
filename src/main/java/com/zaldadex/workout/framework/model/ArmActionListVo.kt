/*
 * Wraps an ActionListVo so it can be serialized with an origin value and a random per-instance
 * uuid. Equality and hashing use only the wrapped action list.
 */
package com.zaldadex.workout.framework.model

import com.cylalor.workouthelper.vo.ActionListVo
import java.io.Serializable
import java.util.UUID

data class ArmActionListVo(val actionListVo: ActionListVo) : Serializable {
    var origin: Int = 0
    var uuid: String = UUID.randomUUID().toString()
    /**
     * Two wrappers around the same actionListVo are equal even when their origin or uuid differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArmActionListVo) return false

        if (actionListVo != other.actionListVo) return false

        return true
    }

    override fun hashCode(): Int {
        return actionListVo.hashCode()
    }

    override fun toString(): String {
        return "ArmActionListVo(actionListVo.id=${actionListVo.actionId}, origin=$origin)"
    }


}
