/*
 * A serializable sync state code paired with a timestamp that defaults to creation time.
 */
package com.zaldadex.workout.login.sync

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SyncStatus(
    var status: Int = 0,
    var time: Long = System.currentTimeMillis()
) : Serializable
