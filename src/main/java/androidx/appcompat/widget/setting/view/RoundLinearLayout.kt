/*
 * A LinearLayout that clips everything it draws, children included, to a rounded rectangle
 * covering its full bounds. The corner radius lives in mRoundPx as pixels and the clip shape is
 * held in path. The path is rebuilt whenever the size or the radius changes, and draw only applies
 * the path that is already built.
 */
package androidx.appcompat.widget.setting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import zalledex.armworkoutformen.armexercises.R

open class RoundLinearLayout : LinearLayout
{
    // Corner radius in pixels. The one-argument constructor leaves this raw 20 unconverted, while
    // the attribute constructor and the radius setter store dp converted to pixels.
    @JvmField
    var mRoundPx: Int = 20

    // Built by updatePath and read by draw. It stays empty until the first onSizeChanged or radius
    // assignment.
    @JvmField
    val path = Path()
    // The setter takes dp, but the getter returns the stored pixels: setting 10 at a density of 2
    // makes radius read back 20.
    var radius: Int
    get() = mRoundPx
    set(value) {
        mRoundPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()
        // Rebuilds the path at the current size so a new radius shows without waiting for a
        // resize.
        updatePath(super.getWidth(), super.getHeight())
        invalidate()
    }

    final override fun draw(c: Canvas) {
        // Restoring to this save count removes the clip, so it does not leak into whatever the
        // parent draws next.
        val save = c.save();
        c.clipPath(path)
        super.draw(c)
        c.restoreToCount(save)
    }

    final override fun onSizeChanged(w: Int, h: Int, wOld: Int, hOld: Int) {
        super.onSizeChanged(w, h, wOld, hOld)
        updatePath(w, h)
    }

    fun updatePath(w: Int, h: Int) {
        path.reset()
        val r = RectF()
        r.set(0f, 0f, w.toFloat(), h.toFloat())
        // The same radius is used for the x and y of every corner.
        path.addRoundRect(r, mRoundPx.toFloat(), mRoundPx.toFloat(), Path.Direction.CW)
        path.close()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout)
        // Reads styleable index 0 as an integer in dp, defaulting to 20. It is converted to pixels
        // on the next line.
        val roundRadius = typedArray.getInt(0, 20)
        mRoundPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, roundRadius.toFloat(), this.context.resources.displayMetrics).toInt()
        // Returns the TypedArray for reuse. It must not be read after this call.
        typedArray.recycle()
    }
}
