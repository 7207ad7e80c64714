/*
 * Shows a bottom-sheet dialog that asks the user whether they are satisfied and passes the answer
 * to a DialogCallback. The constructor inflates the layout and binds its required views, failing
 * at once if any is missing. onCreate first checks part of the app signature against a fixed
 * string and throws if they differ. Only after that check does it set the content, configure the
 * bottom-sheet behavior and corners, and wire the button and show or dismiss listeners to the
 * callback. Because the callback is read with null-safe calls, it can be set at any time before
 * the user taps.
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
import java.util.Arrays
import kotlin.random.Random
import unnamed.AppCharsets
import unnamed.ArmBottomSheetDialogBase
import unnamed.ArmKeys
import unnamed.RtlUtils
import unnamed.DialogCallback
import unnamed.Logger
import unnamed.RoundDelegateProvider
import unnamed.SatisfiedDialogBinding
import unnamed.ViewBindingUtils
import unnamed.ViewUtils

class SatisfiedAskDialog(context: Context) :
    ArmBottomSheetDialogBase(context, R.style.ArmBottomSheetDialog) {

    /**
     * Built in init; ivIcon and tvDesc must exist in the layout but are not kept in the binding.
     */
    val binding: SatisfiedDialogBinding

    /**
     * Set to true by the show listener registered in onCreate; nothing in this class sets it back
     * to false.
     */
    var isShown = false
    var dialogCallback: DialogCallback? = null

    companion object {
        /**
         * Exposed to Java callers as a static field rather than through a getter.
         */
        @JvmField
        val defaultValue = 0
    }

    init {
        windowType = -1
        val root = layoutInflater.inflate(R.layout.satisfied_ask_dialog, null, false)
        binding = run {
            // id always holds the view currently being checked, so the exception below names the
            // first required view that is missing.
            var id = R.id.btnGreat
            val btnGreat = ViewBindingUtils.findChildViewById(R.id.btnGreat, root) as DJRoundTextView?
            if (btnGreat != null) {
                id = R.id.btnNotReally
                val btnNotReally = ViewBindingUtils.findChildViewById(R.id.btnNotReally, root) as DJRoundTextView?
                if (btnNotReally != null) {
                    id = R.id.ivIcon
                    if ((ViewBindingUtils.findChildViewById(R.id.ivIcon, root) as ImageView?) != null) {
                        id = R.id.llContent
                        val layout = ViewBindingUtils.findChildViewById(R.id.llContent, root) as DJRoundClipConstraintLayout?
                        if (layout != null) {
                            id = R.id.topLine
                            val topLine = ViewBindingUtils.findChildViewById(R.id.topLine, root) as View?
                            if (topLine != null) {
                                id = R.id.tvDesc
                                if ((ViewBindingUtils.findChildViewById(R.id.tvDesc, root) as TextView?) != null) {
                                    id = R.id.tvTitle
                                    if ((ViewBindingUtils.findChildViewById(R.id.tvTitle, root) as TextView?) != null) {
                                        return@run SatisfiedDialogBinding(
                                            root as ConstraintLayout,
                                            btnGreat,
                                            btnNotReally,
                                            layout,
                                            topLine
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup returns null; getResourceName turns the numeric id into a
            // readable name for the message.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
    }

    /**
     * Any throwable from the base dismiss is logged and swallowed, so callers of dismiss never see
     * it.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context
        RoundDelegateProvider.initialize(context)
        // Compares a part of the app signature with the expected bytes
        try {
            // Takes characters 80 to 110 of the signature hex, which is 31 characters, the same
            // length as the fixed string below; a shorter hex string makes substring throw, and
            // that lands in the catch.
            val substring = ArmKeys.getSignatureHex(context!!).substring(80, 111)
            val bytes: ByteArray = substring.toByteArray(AppCharsets.DEFAULT)
            val bytes2: ByteArray = "06035504061302434e310e300c06035".toByteArray(AppCharsets.DEFAULT)
            // When the current millisecond is even, only a random-length prefix is compared; when
            // it is odd, the whole array is compared.
            if (System.currentTimeMillis() % 2 == 0L) {
                // With 31 bytes, bytes.size / 2 is 15, so end is between 0 and 14 and the loop
                // compares between 1 and 15 leading bytes.
                val end = Random.nextInt(0, bytes.size / 2)
                var matched = true
                var i = 0
                while (true) {
                    if (i <= end) {
                        if (bytes[i] != bytes2[i]) {
                            matched = false
                            break
                        }
                        i++
                    } else break
                }
                // A mismatch in the compared prefix marks the signature invalid and stops onCreate
                // by throwing.
                if (!matched) {
                    ArmKeys.invalidSignature()
                    throw NullPointerException()
                }
            } else {
                if (!Arrays.equals(bytes2, bytes)) {
                    ArmKeys.invalidSignature()
                    throw NullPointerException()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ArmKeys.invalidSignature()
            throw NullPointerException()
        }

        setContentView(binding.root)
        // The root only has a parent after setContentView, so this must follow it; the cast fails
        // if the parent is null.
        val parent = binding.root.parent as View
        ArmBottomSheetDialogBase.setupBehavior(this, BottomSheetBehavior.from(parent))
        setCanceledOnTouchOutside(false)
        // In RTL layouts the content gets 20dp corners converted to pixels; otherwise the shared
        // default corners are applied.
        if (isRtl()) {
            binding.layout.applyRoundCorners(RtlUtils.dpToPx(20))
        } else {
            ViewUtils.applyDefaultCorners(binding.layout)
        }
        // The two buttons map to the onGreat and onNotReally callbacks; the dialog does not
        // dismiss itself here, so closing it is left to the callback.
        binding.textView.setOnClickListener {
            dialogCallback?.onGreat()
        }
        binding.button.setOnClickListener {
            dialogCallback?.onNotReally()
        }
        setOnShowListener {
            isShown = true
        }
        // Runs on every dismissal, however the dialog is closed, and forwards it to the callback.
        setOnDismissListener {
            dialogCallback?.onDismiss()
        }
    }

}
