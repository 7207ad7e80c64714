/*
 * Pairs a Double weight with two Long fields, date and modifyTime.
 */
package com.zaldadex.workout.health

import androidx.annotation.Keep

/**
 * No field has a default, so every value must be given at construction.
 */
@Keep
data class UserWeightInfo (var weight: Double, var date:Long, var modifyTime : Long)
