/*
 * Settings row with an optional icon, a title and a red dot, filled from an UpgradeRowDescriptor.
 * a inflates a left-to-right or mirrored layout, sets default size and padding, and looks up the
 * child views. b then overrides those defaults only where the descriptor gives positive values,
 * and it wires the click. A tap calls b?.onRowChanged with the row id and then runs the
 * descriptor's click action, if there is one.
 */
package com.zaldadex.workout.framework.feature.me

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.setting.base.BaseRowView
import zalledex.armworkoutformen.armexercises.R
import java.util.Locale
import unnamed.DisplayUtils
import unnamed.RowDescriptor
import unnamed.UpgradeRowDescriptor

class UpgradeRowView : BaseRowView<UpgradeRowDescriptor>, View.OnClickListener {
    @JvmField
    var icon: ImageView? = null

    @JvmField
    var title: TextView? = null

    @JvmField
    var subTitle: TextView? = null

    @JvmField
    var redDot: View? = null
    
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0)

    override fun a() {
        // The language comes from the locale in a's configuration and is lowercased before the
        // comparison below.
        val language =
            a.resources.configuration.locale.language.lowercase(Locale.getDefault())
        // Right-to-left languages use the mirrored layout
        if (language != "ar" && language != "iw" && language != "fa" && language != "ur") {
            LayoutInflater.from(a)
                .inflate(R.layout.item_setting_common_new, this)
        } else {
            LayoutInflater.from(a)
                .inflate(R.layout.item_setting_common_rtl_new, this)
        }
        c()
        // These 64dp height and 20dp side paddings are defaults, and b keeps them when the
        // descriptor's values are zero or negative.
        minimumHeight = DisplayUtils.dpToPx(context, 64f)
        setPadding(
            DisplayUtils.dpToPx(context, 20f),
            0,
            DisplayUtils.dpToPx(context, 20f),
            0
        )
        gravity = Gravity.CENTER_VERTICAL
        icon = findViewById(R.id.icon)
        title = findViewById(R.id.title)
        subTitle = findViewById(R.id.sub_title)
        redDot = findViewById(R.id.tvRedDot)

    }

    override fun b(descriptor: RowDescriptor) {

        c = descriptor as UpgradeRowDescriptor
        // Example: minHeight 0 leaves the 64dp set in a, while minHeight 80 replaces it with 80dp
        // converted to pixels.
        if (c.minHeight > 0) {
            minimumHeight =
                DisplayUtils.dpToPx(context, c.minHeight.toFloat())
        }
        if (c.horizontalPadding > 0) {
            setPadding(
                DisplayUtils.dpToPx(
                    context,
                    c.horizontalPadding.toFloat()
                ), 0, DisplayUtils.dpToPx(context, c.horizontalPadding.toFloat()), 0
            )
        }
        // A non-positive iconRes hides the icon with GONE, so it takes no space in the row.
        if (c.iconRes > 0) {
            icon?.setImageResource(c.iconRes)
            icon?.visibility = VISIBLE
        } else {
            icon?.visibility = GONE
        }
        title?.text = c.title
        if (c.titleSize > 0) {
            title?.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                c.titleSize.toFloat()
            )
        }
        // Only a non-negative titleColor is applied, and it is read as a colour resource through
        // resources.getColor.
        if (c.titleColor >= 0) {
            title?.setTextColor(
                resources.getColor(
                    c.titleColor
                )
            )
        }
        c.titleTypeface?.let {
            title?.setTypeface(it)
        }
        // The subtitle is hidden on every bind, and the red dot follows showRedDot each time.
        subTitle?.visibility = GONE
        redDot?.visibility = if (!c.showRedDot) {
            GONE
        } else {
            VISIBLE
        }
        setOnClickListener(this)
    }

    /**
     * The row-changed callback runs before the click action, and each is skipped when null.
     */
    override fun onClick(v: View) {
        b?.onRowChanged(c.id)
        c.clickAction?.let {
            it.perform()
        }
    }
}
