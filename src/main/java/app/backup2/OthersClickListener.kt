/*
 * Handles the "others" button of FacebookBackupDialog: it hides that button's icon and label,
 * expands layoutFacebook through the shared binding and logs the click.
 */
package app.backup2

import android.view.View
import analytics.Analytics
import app.ui.binding.ExpandableItemBinding

class OthersClickListener(val binding: ExpandableItemBinding, val dialog: FacebookBackupDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        binding.ivOthers.visibility = View.INVISIBLE
        binding.tvOthers.visibility = View.INVISIBLE
        binding.layoutFacebook.setExpanded(true, true)
        Analytics.logEvent(dialog.context, "login_click_others", "")
    }
}
