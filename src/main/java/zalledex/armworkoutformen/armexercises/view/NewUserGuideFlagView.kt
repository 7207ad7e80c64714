package zalledex.armworkoutformen.armexercises.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * The new-user guide's page indicator: one flag per page of viewPager, the current page's flag
 * highlighted.
 */
class NewUserGuideFlagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The guide's pager; its adapter gives the number of flags. */
    @JvmField
    var viewPager: ViewPager? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Highlights the flag at position, first making one flag per page when the count changed. */
    fun selectPosition(position: Int) {
        val count = viewPager?.adapter?.count ?: 0
        if (childCount != count) {
            removeAllViews()
            val size = (8 * resources.displayMetrics.density).toInt()
            for (i in 0 until count) {
                val params = LayoutParams(size, size)
                params.leftMargin = size / 2
                params.rightMargin = size / 2
                addView(View(context), params)
            }
        }
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) Color.parseColor("#1E88E5") else Color.parseColor("#CCCCCC"))
            }
        }
    }

    /** As selectPosition; the pager's GuidePageChangeListener calls it on each page change. */
    fun selectFlag(position: Int) {
        selectPosition(position)
    }
}
