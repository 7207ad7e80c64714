package com.zaldadex.workout.framework.model

import unnamed.SpInfo

internal fun SpInfo<Boolean>.toPair(): Pair<Boolean, Number> {
    return Pair(value, time)
}

/**
 * second may be any Number; toLong() truncates fractional values.
 */
internal fun Pair<Boolean, Number>.toSpInfo(): SpInfo<Boolean> {
    return SpInfo(first, second.toLong())
}
