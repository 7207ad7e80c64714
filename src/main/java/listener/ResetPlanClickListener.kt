package listener

import android.content.DialogInterface
import androidx.lifecycle.helper.utils.WorkoutProgressSp
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity

/**
 * The OK button of the reset-plan dialog: the plan's day progress goes back to 0 and the screen
 * reloads it. id names the action (0, the only one).
 */
class ResetPlanClickListener(
    private val activity: MyWorkoutInstructionActivity,
    private val id: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, button: Int) {
        WorkoutProgressSp.resetProgress(activity.workoutId)
        activity.updateProgress()
        dialog?.dismiss()
    }
}
