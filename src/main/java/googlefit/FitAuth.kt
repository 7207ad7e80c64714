package googlefit

import android.app.Activity
import fit.DeviceUtils
import fit.FitCallback

/** The answer to a Google Fit permission request made with requestAllPermission. */
interface FitAuthListener {
    /** The user went on without answering the prompt. */
    fun onSkipped()

    fun onAuthorized()

    fun onDenied()

    /** The request was dropped without an answer. */
    fun onDismissed()
}

fun Activity.isFitAuthorized(): Boolean = DeviceUtils.isFitAuthorized(this)

/** Asks for the Fit permissions (height, weight, activity) and reports the answer to listener. */
fun Activity.requestAllPermission(listener: FitAuthListener) {
    DeviceUtils.requestFitPermission(this, object : FitCallback {
        override fun onStart() {
        }

        override fun onSuccess() {
            listener.onAuthorized()
        }

        override fun onFailure() {
            listener.onDenied()
        }

        override fun onDismiss() {
            listener.onDismissed()
        }
    })
}
