/*
 * Binds layout guidelines to window insets for an ActionPlayer screen, and opens the info screen
 * for a single exercise. bindGuidelines gives the guidelines to a GuidelineBinder that listens for
 * insets on the layout. startWorkout wraps one ActionListVo in a WorkoutVo and starts
 * ExerciseInfoActivity.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.exercises

import android.view.View
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cylalor.workouthelper.vo.ActionListVo
import com.cylalor.workouthelper.vo.WorkoutVo
import zalledex.armworkoutformen.armexercises.ui.activity.exerciseinfo.ExerciseInfoActivity
import java.util.LinkedHashMap
import com.cylalor.workouthelper.widget.ActionPlayer
import unnamed.GuidelineBinder
import android.app.Activity as HostActivity
import unnamed.Logger

class DoWorkoutViewModel(savedState: SavedStateHandle) : ViewModel() {

    var step: Int = 1

    fun bindGuidelines(
        actionPlayer: ActionPlayer,
        layout: View,
        landFramesGuides: Guideline,
        yogaGuides: Guideline,
        segFrameGuides: Guideline? = null,
        sideTop: Guideline? = null
    ) {
        // An invalid player gets no insets listener, so nothing here moves its guidelines.
        if (!actionPlayer.isValid()) {
            return
        }

        // Note the argument order: sideTop is passed before segFrameGuides, which is the reverse
        // of this method's parameter order. Both may be null.
        val guidelineBinder = GuidelineBinder(
            actionPlayer,
            this,
            landFramesGuides,
            yogaGuides,
            sideTop,
            segFrameGuides
        )
        // A view holds one insets listener, so calling this again replaces the earlier binder.
        ViewCompat.setOnApplyWindowInsetsListener(layout, guidelineBinder)
    }

    companion object {
        fun startWorkout(
            context: HostActivity,
            workout: ActionListVo,
            actionPosition: Int,
            isTime: Boolean
        ) {
            // Any Throwable, including a failed activity start, is logged and swallowed, so the
            // caller gets no sign of failure.
            try {
                val workoutVo = WorkoutVo(
                    10,
                    arrayListOf(workout),
                    LinkedHashMap(),
                    LinkedHashMap()
                )
                ExerciseInfoActivity.start(
                    context, workoutVo, actionPosition, 303,
                    isTime = isTime
                )
            } catch (e: Throwable) {
                Logger.error(e)
            }
        }
    }
}
