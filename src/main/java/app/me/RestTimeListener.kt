/*
 * Saves the rest time chosen in the picker to WorkoutSp and refreshes the matching settings row,
 * so its right-hand text shows the new value.
 */
package app.me

import app.dialog3.RestPickCallback
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import com.zj.lib.setting.view.ContainerView
import com.zj.lib.setting.view.NormalRowDescriptor

class RestTimeListener(private val activity: WorkoutSettingsActivity) : RestPickCallback {
    override fun onPicked(minutes: Int) {
        WorkoutSp.instance.addRestTime = minutes
        val desc =
            activity.findViewById<ContainerView>(R.id.mContainerView)!!.findDescriptor(R.id.me_workout_rest_time) as NormalRowDescriptor
        // The label is read after the preference write, so the write must come first; rebindRow
        // then redraws the row from the updated descriptor.
        desc.rightText = activity.getRestTimeLabel(
        )
        activity.findViewById<ContainerView>(R.id.mContainerView)!!.rebindRow(
            R.id.me_workout_rest_time,
            desc
        )
    }

    override fun onDismiss() {
    }

}
