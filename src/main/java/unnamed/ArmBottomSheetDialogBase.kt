package unnamed

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Base of the app's bottom-sheet dialogs. */
open class ArmBottomSheetDialogBase(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    /** Window type the dialog is shown with; -1 keeps the default. */
    var windowType = -1

    override fun onStart() {
        if (windowType != -1) {
            window?.setType(windowType)
        }
        super.onStart()
    }

    fun isRtl(): Boolean = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    companion object {
        /** The sheet opens fully and skips the half-open state when dragged down. */
        @JvmStatic
        fun setupBehavior(dialog: BottomSheetDialog, behavior: BottomSheetBehavior<View>) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
