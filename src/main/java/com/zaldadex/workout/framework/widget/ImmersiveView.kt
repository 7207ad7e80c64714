package com.zaldadex.workout.framework.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.internal.ads.DensityUtils

/**
 * View whose measured height is the status bar height, found once and kept for all instances.
 */
class ImmersiveView : View {
    private fun getStatusBarHeight(): Int {
        // -1 means not yet looked up; the value is kept in the companion, so it is shared by every
        // instance.
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight
        }
        // A failed resource lookup is swallowed and leaves the cached value unchanged.
        try {
            val inset = getContext().getResources()
                .getDimensionPixelSize(
                    Resources.getSystem()
                        .getIdentifier("status_bar_height", "dimen", "android")
                )
            cachedStatusBarHeight = inset
        } catch (t: Throwable) {
        }
        // Falls back to 25 dp when the lookup failed (still -1) or gave 0.
        if (cachedStatusBarHeight <= 0) {
            cachedStatusBarHeight = DensityUtils.dpToPx(context, 25f)
        }
        return cachedStatusBarHeight
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width argument is passed as the incoming measure spec; the height is the cached
        // status bar height.
        setMeasuredDimension(widthMeasureSpec, getStatusBarHeight())
    }

    companion object {
        @JvmField
        var cachedStatusBarHeight = -1
    }
}
