package app.snackbar

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Short confirmations shown at the bottom of a screen, such as "changes saved" after a settings
 * screen returns.
 */
object SnackbarHelper {

    /** Shows the text in a short snackbar over view; nothing when the screen is gone. */
    @JvmStatic
    fun show(context: Context?, view: View?, textResId: Int) {
        if (context == null || view == null) return
        Snackbar.make(view, context.getString(textResId), Snackbar.LENGTH_SHORT).show()
    }
}
