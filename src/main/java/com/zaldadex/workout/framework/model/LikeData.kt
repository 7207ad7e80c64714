/*
 * Holds a mutable map from Int keys to Int values.
 */
package com.zaldadex.workout.framework.model

import androidx.annotation.Keep

/**
 * Each new instance gets its own empty HashMap.
 */
@Keep
data class LikeData(
    var likeMap: HashMap<Int, Int> = HashMap(),
)
