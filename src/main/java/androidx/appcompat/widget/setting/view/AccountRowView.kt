/*
 * Inflates R.layout.widget_account_row into this row, pads all four sides by
 * DimenUtils.dpToPx(context, 20f) and centers the children vertically. initLayout also finds the
 * title, sub_title and tv_right text views by id, but holds them only in locals, so nothing
 * outside that method can reach them.
 */
package androidx.appcompat.widget.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.setting.base.BaseRowView
import zalledex.armworkoutformen.armexercises.R
import unnamed.DimenUtils
import unnamed.RowDescriptor

class AccountRowView : BaseRowView<Any>, View.OnClickListener {
    override fun bindData(setting: RowDescriptor) {
        throw ClassCastException()
    }
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    override fun initLayout()  {
        LayoutInflater.from(context).inflate(R.layout.widget_account_row, this)

        // The same DimenUtils.dpToPx(context, 20f) result goes on every side, so the content sits
        // inset evenly from each edge.
        setPadding(
                DimenUtils.dpToPx(context, 20f)
                , DimenUtils.dpToPx(context, 20f)
                , DimenUtils.dpToPx(context, 20f)
                , DimenUtils.dpToPx(context, 20f)
        )
        // The inflated children are centered vertically within the padded area rather than pinned
        // to its top.
        gravity = Gravity.CENTER_VERTICAL

        val mTitleTextView: TextView? = findViewById<TextView>(R.id.title)
        val mSubTitleTextView: TextView? = findViewById<TextView>(R.id.sub_title)
        val mTrailingTextView: TextView? = findViewById<TextView>(R.id.tv_right)
    }

    override fun onClick(v: View)  {
        val tempListener = rowChangedListener
        if (tempListener != null) {
            throw ClassCastException()
        }
        throw ClassCastException()
    }
}
