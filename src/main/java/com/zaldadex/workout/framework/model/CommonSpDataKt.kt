/*
 * Converts a Boolean SpInfo to and from a value/updateTime pair; toSpInfo narrows any Number to
 * Long.
 */
package com.zaldadex.workout.framework.model

import app.storage.model.SpInfo

internal fun SpInfo<Boolean>.toPair(): Pair<Boolean, Number> {
    return Pair(value, updateTime)
}

internal fun Pair<Boolean, Number>.toSpInfo(): SpInfo<Boolean> {
    return SpInfo(first, second.toLong())
}
