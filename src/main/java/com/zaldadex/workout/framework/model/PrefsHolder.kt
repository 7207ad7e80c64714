package com.zaldadex.workout.framework.model

import com.chibatching.kotpref.KotprefModel

/**
 * Stored workout statistics: the last computed WorkoutInfos as JSON, "" when none.
 */
internal object PrefsHolder : KotprefModel() {

    override val kotprefName: String = "workout_infos_prefs"

    var workoutInfosPref by stringPref("", "workout_infos")
}
