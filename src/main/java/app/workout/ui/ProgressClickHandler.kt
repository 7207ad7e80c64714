package app.workout.ui

import app.dialog.ExerciseFragment

/**
 * Posted on the exercise screen's total progress bar (type 1): once the bar is attached it shows
 * the session's place, one step per action, e.g. the fourth of 10 actions shows 3 of 10.
 */
class ProgressClickHandler(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        if (type == 1) {
            val fragment = target as ExerciseFragment
            if (!fragment.isAdded || !fragment.hasWorkoutData()) return
            fragment.totalProgressBar.max = fragment.workoutData.actionList.size
            fragment.totalProgressBar.progress = fragment.workoutData.currentIndex
        }
    }
}
