/*
 * Keep-annotated data class holding one water record's date, day, deletion and cup fields.
 */
package com.zaldadex.workout.lanredor.data

import androidx.annotation.Keep

@Keep
data class WaterRecord(
    var date: Long,
    var day: Long,
    var deleted: Int,
    var cupSize: Int,
    var cupUnit: Int
)
