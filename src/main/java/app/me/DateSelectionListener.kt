/*
 * Saves a picked birthday timestamp to HealthPrefs and shows it as the right-hand text of the
 * birthdayId row in the profile screen's settings container.
 */
package app.me

import zalledex.armworkoutformen.armexercises.R
import app.dialog3.TimeChangeListener
import health.HealthPrefs
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.google.android.gms.internal.ads.WorkoutPlanUtils
import com.zj.lib.setting.view.ContainerView
import com.zj.lib.setting.view.NormalRowDescriptor
import java.util.Date

class DateSelectionListener(
    val activity: ProfileActivity, val birthdayId: Int
) : TimeChangeListener {
    /**
     * Nothing to undo on reset.
     */
    override fun onReset() {

    }

    override fun onTimeChanged(timeStamp: Long) {
        HealthPrefs.birthday = timeStamp.toLong()
        val subtitle = WorkoutPlanUtils.formatDate(
            Date(timeStamp.toLong()), "yyyy-MM-dd"
        )
        // The !! and the cast throw if the container is missing or the birthdayId row is not a
        // NormalRowDescriptor. rebindRow then redraws only that row.
        val descriptor =
            activity.findViewById<ContainerView>(R.id.mContainerView)!!.findDescriptor(birthdayId) as NormalRowDescriptor
        descriptor.rightText = subtitle
        activity.findViewById<ContainerView>(R.id.mContainerView)!!.rebindRow(birthdayId, descriptor)
    }

}
