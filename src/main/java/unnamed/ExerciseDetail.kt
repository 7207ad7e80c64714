package unnamed

/** The exercise the info screen and its views show: the exercise of the workout's exercise map. */
typealias ExerciseDetailVo = app.exercise.ExerciseVo

/** The same exercise, under the name the focus-area view takes. */
typealias ExerciseData = app.exercise.ExerciseVo

/** The same exercise, under the name the muscle page takes. */
typealias ExerciseVo = app.exercise.ExerciseVo

/**
 * The muscles and body parts an exercise works. The info screen reads the primary and secondary
 * areas, the focus-area view the major and minor muscles and parts.
 */
class ExerciseFocusArea(
    val majorMuscleIds: List<Int>,
    val minorMuscleIds: List<Int>,
    val majorPartIds: List<Int>,
    val minorPartIds: List<Int>
) : java.io.Serializable {
    val primaryAreas: List<Int> get() = majorMuscleIds + majorPartIds
    val secondaryAreas: List<Int> get() = minorMuscleIds + minorPartIds
}

/** Exercises that get no muscle page: only an id in both sets is left without one. None is known. */
object ExcludedMuscleIds {
    val primary: Set<Int> = emptySet()
    val secondary: Set<Int> = emptySet()
}

/** The English coach notes of one exercise: its common mistakes and its breathing tips. */
class ExerciseTips(val actId: Int, val mistakeTips: String, val breathTips: String)
