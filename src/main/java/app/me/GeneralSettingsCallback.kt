/*
 * Handles the end of a sync run started from general settings. On success it logs the user out,
 * hides the progress indicator and posts a follow-up runnable. On failure it hides progress and
 * shows a network-error toast in the screen's root layout.
 */
package app.me

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.login.LoginManager
import app.sync2.SyncDispatchers
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.framework.feature.me.GeneralSettingsActivity
import app.toast.ToastHelper as ToastUtils

class GeneralSettingsCallback(
    private val activity: Activity,
    private val settingsActivity: GeneralSettingsActivity
) : SyncDispatchers.SyncCallback {
    override fun onComplete() {
        LoginManager.INSTANCE.logout(activity)

        settingsActivity.dismissProgress()
        // Posting through the main looper runs the follow-up on the UI thread after onComplete
        // returns.
        val handler = Handler(Looper.getMainLooper())
        handler.post(SettingsActionRunnable(
            settingsActivity,
            activity
        ))
    }

    override fun onError(exception: Exception) {
        settingsActivity.dismissProgress()
        // Any failure while building or showing the toast is only printed, so the error path does
        // not throw.
        try {
            ToastUtils.show(
                settingsActivity,
                settingsActivity.findViewById<ConstraintLayout>(R.id.rootView) as ViewGroup,
                settingsActivity.getString(R.string.toast_network_error, ""),
                R.drawable.icon_toast_alert
            )
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }
}
