/*
 * Routes clicks from several screens through one listener, where the int given at construction
 * picks both the action and the class that target is cast to. Type 0 saves an edited workout order
 * as JSON in preferences and closes the settings screen. Type 1 records a dislike on the current
 * exercise and, on a first dislike, pauses and shows a reason picker. Types 2 and 3 forward to a
 * guide option and the water tracker, and any other value goes to the premium row.
 */
package app.workout.ui

import android.view.View
import zalledex.armworkoutformen.armexercises.R
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity
import zalledex.armworkoutformen.armexercises.ui.activity.workout.WorkoutSettingActivity
import app.calendar.DailyHomeFragment
import app.core.ScaleUpOnEndListener
import app.dialog.DislikeReasonFragment
import app.dialog.ExerciseFragment
import app.me.PremiumRowView
import app.settings.WorkoutSettingPreferences
import app.ui.picker.GuideOptionFragment
import app.lanredor.DrinkSettings
import com.zaldadex.workout.framework.utils.LikeAndDislikeHelper
import app.workout.WorkoutIdList as ActionIdList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The target must match the type, because each branch casts without checking and a mismatch throws
 * ClassCastException on click.
 */
class ClickHandler(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as WorkoutSettingActivity
                // The order is stored only when the list changed, so an unchanged list finishes
                // without setting a result.
                if (activity.editedList != activity.initialList) {
                    val idList = ActionIdList(activity.editedList ?: activity.initialList)
                    // If building the JSON throws JSONException, json becomes an empty string and
                    // that string is still saved below.
                    val json = try {
                        // A null or empty list is replaced by the default order, so the saved JSON
                        // is never built from an empty list.
                        if (idList.dataList.isNullOrEmpty()) {
                            idList.dataList = idList.defaultList()
                        }
                        val obj = JSONObject()
                        val array = JSONArray()
                        // Each id is written at its index as a Long, so ids 3 and 7 give
                        // {"dataList":[3,7]}.
                        for (i in 0 until idList.count) {
                            array.put(i, idList.dataList!![i].toLong())
                        }
                        obj.put("dataList", array)
                        obj.toString()
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        ""
                    }
                    WorkoutSettingPreferences.ordersPref.setValue(WorkoutSettingPreferences.instance, WorkoutSettingPreferences.p[0], json)
                    // -1 is Activity.RESULT_OK, which tells the caller that the order changed.
                    activity.setResult(-1)
                }
                activity.finish()
            }
            1 -> {
                val fragment = target as ExerciseFragment
                val dislikeIv = fragment.dislikeIv
                // The icon grows to 1.2 times its size over 120 ms, and the listener receives the
                // icon when the animation ends.
                dislikeIv.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120L)
                    .setListener(ScaleUpOnEndListener(dislikeIv)).start()
                // Status 2 means the action is already disliked
                val status = LikeAndDislikeHelper.Companion.getLikeState(fragment.sharedData.currentAction.actionId)
                if (status != 2) {
                    try {
                        // Any exception in this block is printed and ignored, so the steps after
                        // the failing call do not run.
                        val context = fragment.activity
                        val workoutId = fragment.sharedData.workout.workoutId
                        fragment.activity as ExerciseActivity
                        val data = fragment.sharedData
                        LikeAndDislikeHelper.Companion.dislike(context, workoutId, data.day, data.currentAction.actionId)
                        fragment.updateLikeDislikeIcons()
                        fragment.pause(true)
                        fragment.hideActionViews()
                        // The reason picker is placed in the view_dislike container under the tag
                        // "DislikeFragment", replacing any fragment already there.
                        val transaction = fragment.childFragmentManager.beginTransaction()
                        val sharedData = fragment.sharedData
                        val actionId = sharedData.currentAction.actionId
                        val currentWorkoutId = sharedData.workout.workoutId
                        transaction.replace(
                            R.id.view_dislike,
                            DislikeReasonFragment.newInstance(
                                actionId,
                                currentWorkoutId,
                                (fragment.activity as ExerciseActivity).workoutState.currentIndex,
                                fragment.sharedData.day
                            ),
                            "DislikeFragment"
                        )
                        // commitAllowingStateLoss lets the commit go through after the activity
                        // has saved its state, at the cost that the transaction can be lost on
                        // restore.
                        transaction.commitAllowingStateLoss()
                        // Set only after the commit, so the flag stays false if any earlier step
                        // threw.
                        fragment.dislikeFragmentShown = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val context = fragment.activity
                        val workoutId = fragment.sharedData.workout.workoutId
                        fragment.activity as ExerciseActivity
                        val data = fragment.sharedData
                        LikeAndDislikeHelper.Companion.dislike(context, workoutId, data.day, data.currentAction.actionId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Placed outside the try, so the icons refresh even when the dislike call
                    // throws.
                    fragment.updateLikeDislikeIcons()
                }
            }
            2 -> (target as GuideOptionFragment).selectOption(1)
            3 -> {
                val fragment = target as DailyHomeFragment
                // The water tracker opens only while drink settings are enabled, otherwise the
                // click does nothing.
                if (DrinkSettings.get(fragment.requireContext()).isEnabled()) {
                    fragment.openWaterTracker()
                }
            }
            else -> (target as PremiumRowView).clickListener.onPremiumClick()
        }
    }
}
