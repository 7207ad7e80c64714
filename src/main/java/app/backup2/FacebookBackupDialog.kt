/*
 * Shows a bottom sheet telling the user that Facebook backup is no longer supported and offering
 * other routes. onCreate attaches the prebuilt binding, fills the notice and link text, and wires
 * the close, Google-login, "others" and find-data views. The Google button hands off to the
 * caller's GoogleContinueCallback, and the find-data link opens FacebookFindDataActivity. onStart
 * then adjusts the sheet's BottomSheetBehavior.
 */
package app.backup2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.lg.view.BaseBottomSheetDialog
import androidx.core.lg.view.FacebookFindDataActivity
import analytics.Analytics
import app.util.EventParams
import app.filedownload.FacebookWebLogin
import app.sync.GoogleContinueCallback
import app.ui.binding.ExpandableItemBinding
import zalledex.armworkoutformen.armexercises.R
import com.google.android.gms.internal.ads.SingleClickHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior

class FacebookBackupDialog(context: Context, val callback: GoogleContinueCallback) :
    BaseBottomSheetDialog(context) {

    /**
     * Inflated when the dialog is constructed, so the views exist before onCreate and can be
     * shared with OthersClickListener.
     */
    val binding: ExpandableItemBinding = ExpandableItemBinding.inflate(layoutInflater)

    // Right-to-left mark put in front of the notice text
    val rtlMark = '\u200f'

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val spannableString =
            SpannableString(context.getString(R.string.find_your_data_back))
        // Underlines the whole link text, from index 0 to its length; EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge out of the span.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The string resource is parsed as HTML, so markup inside it renders as styling rather
        // than as literal tags.
        binding.tvNotSupport.text = Html.fromHtml(rtlMark.toString() + context.getString(R.string.facebook_no_longer_supported))
        binding.tvFindData.text = spannableString

        if (FacebookWebLogin.webLoginEnabled) {
            binding.ivClose.setImageResource(
                R.drawable.icon_login_circleclose_dark
            )
        } else {
            binding.ivClose.setImageResource(
                R.drawable.icon_login_circleclose
            )
        }
        SingleClickHelper.setOnSingleClickListener(binding.ivClose, 0L, { _: ImageView ->
            dismiss()
        }, 1)

        binding.btnOthers.setOnClickListener(OthersClickListener(binding, this))
        // Dismisses before logging and notifying, so the callback runs while the sheet is already
        // closing.
        SingleClickHelper.setOnSingleClickListener(binding.btnLoginGoogle, 0L, { _: TextView ->
            dismiss()
            Analytics.logEvent(context, "login_click_google", "")
            callback.onContinue()
        }, 1)
        // The stored flag records whether this link was ever clicked. The first click finds false,
        // stores true and marks isFirstFindDataClick true. Every later click marks it false, and
        // then the event is logged.
        SingleClickHelper.setOnSingleClickListener(binding.tvFindData, 0L, { _: TextView ->
            if (EventParams.getPrefs().getBoolean("first_click_find_data", false)) {
                EventParams.isFirstFindDataClick = false
            } else {
                EventParams.getPrefs().edit().putBoolean("first_click_find_data", true).apply()
                EventParams.isFirstFindDataClick = true
            }
            Analytics.logEvent(context, "fb_find_click", EventParams.clickValue())
            context.startActivity(
                Intent(
                    context,
                    FacebookFindDataActivity::class.java
                )
            )
            dismiss()
        }, 1)
    }

    override fun onStart() {
        super.onStart()
        // The root's parent is the sheet container that carries the BottomSheetBehavior, which
        // exists only once the content set in onCreate is attached.
        val behavior = BottomSheetBehavior.from(binding.root.parent as View)
        behavior.setBottomSheetCallback(ExpandOnDragCallback(behavior))
        // A peek height of Int.MAX_VALUE lets the collapsed state show as much of the sheet as
        // fits.
        behavior.setPeekHeight(Int.MAX_VALUE)
    }
}
