/*
 * One click listener serves several screens: caseId picks a branch, and self is cast to the type
 * that branch expects, so a mismatched pair throws ClassCastException at click time. The branches
 * reset a result adapter, animate and record a like, select a guide option, open step details,
 * show a weight dialog, forward to a reminder action, or swap a weight dialog's steps. Any caseId
 * outside 0 to 5 falls to the step swap.
 */
package app.result

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import app.core.ScaleUpOnEndListener
import app.dialog.ExerciseFragment
import app.calendar.DailyHomeFragment
import app.settings.AppPreferences
import app.ui.picker.GuideOptionFragment
import app.weight.WeightRecordSavedListener
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity
import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity
import zalledex.armworkoutformen.armexercises.ui.adapter.exercises.ResultAdapter
import com.zaldadex.daily.detail.weight.WeightRecordActivity
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity
import com.zaldadex.workout.framework.utils.LikeAndDislikeHelper
import com.cytevex.widget.picker.WeightRecordDialog
import health.HealthPrefs

class ResultClickHandler(
    private val self: Any,
    private val caseId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            0 -> {
                val adapter = self as ResultAdapter
                // Clearing the flag comes before saveState; ShowInputOnTouchListener sets it back
                // to true when the input is touched.
                adapter.isInitialized = false
                adapter.callback?.saveState()
            }

            1 -> {
                val frag = self as ExerciseFragment
                // The icon pulses to 1.2x over 120 ms, and the attached listener is given the same
                // view for when the animation ends.
                frag.likeIv.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120)
                    .setListener(ScaleUpOnEndListener(frag.likeIv)).start()
                try {
                    // Fails (and skips the like) when not hosted by an ExerciseActivity
                    frag.activity as ExerciseActivity
                    LikeAndDislikeHelper.Companion.like(
                        frag.activity,
                        frag.workoutData.workout.workoutId,
                        frag.workoutData.day,
                        frag.workoutData.action.actionId
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // This runs even when the like fails, so the icons always refresh.
                frag.updateLikeDislikeIcons()
            }

            2 -> {
                val frag = self as GuideOptionFragment
                frag.selectOption(2)
            }

            3 -> {
                val frag = self as DailyHomeFragment
                // The result is discarded, but the call throws IllegalStateException when the
                // fragment is detached, which stops the branch before the step check.
                frag.requireContext()
                if (AppPreferences.INSTANCE.hasOpenStep) {
                    val intent = Intent(frag.requireContext(), StepDetailActivity::class.java)
                    // Request code 1000 identifies this launch when the result returns to the
                    // fragment.
                    frag.startActivityForResult(intent, 1000)
                }
            }

            4 -> {
                val activity = self as WeightRecordActivity
                // The dialog opens prefilled with the last entered weight and the stored unit.
                val dialog = WeightRecordDialog(
                    activity,
                    HealthPrefs.lastInputWeightValue2,
                    HealthPrefs.weightUnit
                )
                dialog.saveListener = WeightRecordSavedListener(activity)
                dialog.show()
            }

            5 -> {
                val activity = self as ReminderSetActivity
                activity.onActionClick()
            }

            else -> {
                val dialog = self as WeightRecordDialog

                val stepOne = dialog.findViewById<View>(R.id.layoutStep1) as LinearLayout
                // Step one hides as it slides out to the left while step two appears sliding in
                // from the right, so the two layouts trade places in one animation.
                stepOne.visibility = View.GONE
                stepOne.startAnimation(
                    AnimationUtils.loadAnimation(
                        dialog.context,
                        R.anim.slide_out_from_left
                    )
                )

                val stepTwo = dialog.findViewById<View>(R.id.layoutStep2) as LinearLayout
                stepTwo.visibility = View.VISIBLE
                stepTwo.startAnimation(
                    AnimationUtils.loadAnimation(
                        dialog.context,
                        R.anim.slide_in_from_right
                    )
                )
            }
        }
    }
}
