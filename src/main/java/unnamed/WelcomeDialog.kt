package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.internal.ads.DateTimeUtils
import zalledex.armworkoutformen.armexercises.R

/**
 * The welcome dialog of the plan page: Start calls onStart; any closing calls onClose. Showing it
 * stores the day, which isShowedToday reads.
 */
class WelcomeDialog(activity: Activity, onStart: () -> Unit, onClose: () -> Unit) : AlertDialog(activity) {

    init {
        setMessage(activity.getString(R.string.welcome_dialog_message))
        setButton(BUTTON_POSITIVE, activity.getString(R.string.start)) { _, _ -> onStart() }
        setOnDismissListener { onClose() }
    }

    override fun show() {
        super.show()
        PlanPrefs.welcomeDialogShownDay = DateTimeUtils.startOfDay(System.currentTimeMillis())
    }

    companion object {
        @JvmStatic
        fun isShowedToday(): Boolean = PlanPrefs.welcomeDialogShownDay == DateTimeUtils.startOfDay(System.currentTimeMillis())
    }
}
