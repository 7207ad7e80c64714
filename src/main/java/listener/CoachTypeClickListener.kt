package listener

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.settings.AppPreferences
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.AnimTypeSelectActivity
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity

/**
 * The coach-type row of the workout header: the first tap takes the "new" badge away for good,
 * and every tap opens the coach type choice, whose result (233) refreshes the screen.
 */
class CoachTypeClickListener(
    private val vNew: TextView?,
    private val activity: MyWorkoutInstructionActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        AppPreferences.instance.setHasCheckedIntroGuideType(true)
        vNew?.visibility = View.GONE
        activity.startActivityForResult(Intent(activity, AnimTypeSelectActivity::class.java), 233)
    }
}
