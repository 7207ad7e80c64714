/*
 * Shows the bottom-sheet dialog that thanks the user and has a single OK button, reporting OK and
 * dismissal to a ThanksDialogCallback. The constructor inflates the layout and binds each required
 * view, throwing with the missing view's resource name if one is absent. onCreate sets the
 * content, then configures the bottom-sheet behavior from the root's parent, rounds the content
 * corners according to layout direction and fills in the two-line message text.
 */
package zalledex.armworkoutformen.armexercises.rateus

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import zalledex.armworkoutformen.armexercises.R
import com.zaldadex.workout.framework.widget.roundview.DJRoundClipConstraintLayout
import com.zaldadex.workout.framework.widget.roundview.DJRoundTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Locale
import unnamed.ArmBottomSheetDialogBase
import unnamed.RtlUtils
import unnamed.SatisfiedDialogBinding
import unnamed.ThanksDialogCallback
import unnamed.ViewBindingUtils
import unnamed.ViewUtils

class SatisfiedThanksDialog(context: Context) :
    ArmBottomSheetDialogBase(context, R.style.ArmBottomSheetDialog) {

    /**
     * Nothing in this class sets this to true; it stays false unless changed elsewhere.
     */
    var isShown = false
    val binding: SatisfiedDialogBinding
    var dialogCallback: ThanksDialogCallback? = null

    init {
        windowType = -1
        val root = layoutInflater.inflate(R.layout.satisfied_thanks_dialog, null, false)
        binding = run {
            // id follows the lookup in progress, so the exception message names the first view
            // that is not found.
            var id = R.id.btnOk
            val btnOk = ViewBindingUtils.findChildViewById(R.id.btnOk, root) as DJRoundTextView?
            if (btnOk != null) {
                id = R.id.ivIcon
                // ivIcon must be present in the layout, but it is not passed to the binding.
                if ((ViewBindingUtils.findChildViewById(R.id.ivIcon, root) as ImageView?) != null) {
                    id = R.id.llContent
                    val layout = ViewBindingUtils.findChildViewById(R.id.llContent, root) as DJRoundClipConstraintLayout?
                    if (layout != null) {
                        id = R.id.topLine
                        val topLine = ViewBindingUtils.findChildViewById(R.id.topLine, root) as View?
                        if (topLine != null) {
                            id = R.id.tvTitle
                            val title = ViewBindingUtils.findChildViewById(R.id.tvTitle, root) as TextView?
                            if (title != null) {
                                return@run SatisfiedDialogBinding(
                                    root as ConstraintLayout,
                                    btnOk,
                                    layout,
                                    topLine,
                                    title
                                )
                            }
                        }
                    }
                }
            }
            // Thrown when any required lookup returns null.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        // The parent exists only after setContentView above; BottomSheetBehavior.from needs the
        // sheet view that wraps the content.
        val parent = binding.root.parent as View
        ArmBottomSheetDialogBase.setupBehavior(this, BottomSheetBehavior.from(parent))
        // RTL layouts get explicit 20dp corners; other layouts use the shared default corner
        // style.
        if (isRtl()) {
            binding.layout.applyRoundCorners(RtlUtils.dpToPx(20))
        } else {
            ViewUtils.applyDefaultCorners(binding.layout)
        }
        // Joins the thanks text and the no-more-settings text with a newline so they appear on two
        // lines; Locale.US has no effect on %s arguments.
        binding.textView.text = String.format(
            Locale.US,
            "%s\n%s",
            context.getString(R.string.thanks_you),
            context.getString(R.string.no_more_settings)
        )
        binding.button.setOnClickListener {
            dialogCallback?.onOk()
        }
        // Forwards every dismissal to the callback; the OK click itself does not close the dialog.
        setOnDismissListener {
            dialogCallback?.onDismiss()
        }
    }

}
