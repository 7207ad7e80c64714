package com.zaldadex.workout.framework.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView


/**
 * NestedScrollView that calls an optional no-argument listener after each scroll change and
 * swallows exceptions from size changes and touch handling.
 */
class NestScrollViewWithListener @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * Receives no scroll positions; null means scroll changes notify nobody.
     */
    var scrollListener: (() -> Unit)? = null

    /**
     * Invokes the listener on every scroll change after the super call.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.invoke()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            // An exception from the base size-change handling is dropped without logging.
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (e: Exception) {

        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        try {
            return super.onTouchEvent(ev)
        } catch (e: Exception) {
            // After an exception the event is reported as not consumed.
            return false
        }
    }
}
