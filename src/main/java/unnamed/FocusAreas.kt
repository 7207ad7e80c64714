package unnamed

import zalledex.armworkoutformen.armexercises.R

/** One focus area of the picker: its id and its name. */
data class FocusArea(val id: Int, val nameRes: Int) : java.io.Serializable

/**
 * The focus areas the picker lists (the arm zones of the guide), and for each area the muscle ids
 * (ExerciseVo.muscleIds, in MuscleHelper's item ids: 4 biceps, 3 triceps, 5 forearms) that it covers.
 */
object FocusAreas {
    val categories = listOf(
        FocusArea(1, R.string.guide_zone_biceps),
        FocusArea(2, R.string.guide_zone_triceps),
        FocusArea(3, R.string.guide_zone_forearms)
    )

    val exerciseIdsByArea: Map<Int, List<Int>> = mapOf(1 to listOf(4), 2 to listOf(3), 3 to listOf(5))
}

/** A row of the picker: the area and whether it is selected. */
class FocusAreaItem(val area: FocusArea, val selected: Boolean) {
    val id: Int get() = area.id
}

/** The picker's state. */
data class FocusState(
    val categories: List<FocusArea>,
    val query: String,
    val excludeId: Int,
    val selectedAreaIds: List<Int>,
    val filteredCount: Int,
    val excludedIds: List<Int>
) : java.io.Serializable

/** What the picker's view asks of its view model. */
sealed class FocusAreaIntent

/** Clears the selection. */
object ClearIntent : FocusAreaIntent()

/** Selects the area, or clears it when it is selected. */
class ToggleIntent(val areaId: Int) : FocusAreaIntent()

/** Selects the areas and counts the exercises that match them and the query. */
class SearchIntent(val excludeId: Int, val areaIds: List<Int>, val query: String) : FocusAreaIntent()

/** One-off events from the picker's view model (it sends none). */
open class FocusAreaEffect

/** The exercises as the picker filters them. */
typealias ExerciseItem = app.exercise.ExerciseVo

/** The app's exercise library. */
object ExerciseRepository {
    /** Every exercise of the current language, from the app's workout data. */
    fun getWorkoutVo(): com.cylalor.workouthelper.vo.WorkoutVo? =
        app.config.AppConfig.getInstance().loadAllExercises(androidx.appcompat.widget.AccountHelper.appContext)
}
