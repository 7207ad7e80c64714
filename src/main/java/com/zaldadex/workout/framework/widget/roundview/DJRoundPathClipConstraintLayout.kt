/*
 * Constraint layout that rounds its corners by clipping the canvas to a rounded-rectangle path in
 * both draw and dispatchDraw. Radii come from the same styleable set as the stroke-drawing layout,
 * without the stroke attributes, or from applyRoundCorners; updateCornerRadii packs them, and
 * clipPath is rebuilt from cornerRadii and bounds whenever either changes. Bounds are set only in
 * onSizeChanged, so until the first size change the clip path is empty.
 */
package com.zaldadex.workout.framework.widget.roundview

import zalledex.armworkoutformen.armexercises.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class DJRoundPathClipConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val clipPath: Path = Path()
    private val bounds: RectF = RectF()

    // 用于存储每个角的圆角半径 (左上, 右上, 右下, 左下)
    private val cornerRadii: FloatArray = FloatArray(8)

    var cornerRadius: Float = 0f
        private set

    var topLeftRadius: Float = 0f
        private set

    var topRightRadius: Float = 0f
        private set

    var bottomLeftRadius: Float = 0f
        private set

    var bottomRightRadius: Float = 0f
        private set

    /**
     * With no height yet the radius waits for onSizeChanged; setting false keeps the last radii.
     */
    var halfRoundCorner: Boolean = false
        set(value) {
            field = value
            if (value && height > 0) {
                applyRoundCorners(height.toFloat() / 2)
            }
            requestLayout()
        }

    init {
        // Without attrs every radius is 0, so once sized the clip is the plain rectangle.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DJRoundClipConstraintLayout)

            // 统一圆角或各个角的圆角
            cornerRadius = typedArray.getDimension(R.styleable.DJRoundClipConstraintLayout_dj_cornerRadius, 0f)
            // Read before the per-corner attributes; height is 0 at construction, so its radius is
            // applied in onSizeChanged, overriding those attributes.
            halfRoundCorner = typedArray.getBoolean(R.styleable.DJRoundClipConstraintLayout_dj_halfRoundCorner, false)
            topLeftRadius = typedArray.getDimension(R.styleable.DJRoundClipConstraintLayout_dj_topLeftRadius, 0f)
            topRightRadius = typedArray.getDimension(R.styleable.DJRoundClipConstraintLayout_dj_topRightRadius, 0f)
            bottomLeftRadius = typedArray.getDimension(R.styleable.DJRoundClipConstraintLayout_dj_bottomLeftRadius, 0f)
            bottomRightRadius = typedArray.getDimension(R.styleable.DJRoundClipConstraintLayout_dj_bottomRightRadius, 0f)

            // 更新每个角的圆角半径
            updateCornerRadii()

            typedArray.recycle()
        }
    }

    /**
     * 动态设置圆角矩形
     * @param all 应用到所有角的圆角半径
     * @param topRight 应用到右上角的圆角半径
     * @param bottomRight 应用到右下角的圆角半径
     */
    fun applyRoundCorners(
        all: Float = 0f,
        topRight: Float = 0f,
        bottomRight: Float = 0f
    ) {
        // Top-left and bottom-left are reset to 0; any positive topRight or bottomRight selects
        // per-corner mode, in which all is ignored.
        this.cornerRadius = all
        this.topLeftRadius = 0f
        this.topRightRadius = topRight
        this.bottomLeftRadius = 0f
        this.bottomRightRadius = bottomRight
        updateCornerRadii()

        // Built against the current bounds, which are still zero if the view has not been sized
        // yet.
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)

        postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // A ViewGroup without a background normally skips draw(), so the children are clipped
        // here; with a background, draw() already clips them.
        if (background == null) {
            val save = canvas.save()
            try {
                canvas.clipPath(clipPath)
                super.dispatchDraw(canvas)
            } finally {
                canvas.restoreToCount(save)
            }
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        // The save count is restored in finally, so the clip does not outlive this call even if
        // drawing throws.
        val save = canvas.save()
        try {
            canvas.clipPath(clipPath)
            super.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // applyRoundCorners builds a path from the old bounds; the lines below rebuild clipPath
        // for the new size.
        if (halfRoundCorner) {
            applyRoundCorners(height.toFloat() / 2)
        }

        val width = width.toFloat()
        val height = height.toFloat()
        bounds.set(0f, 0f, width, height)
        clipPath.reset()
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
    }

    /**
     * Packs x and y radius pairs in top-left, top-right, bottom-right, bottom-left order for
     * addRoundRect; any positive per-corner radius selects per-corner mode with unset corners
     * square, otherwise cornerRadius applies everywhere.
     */
    private fun updateCornerRadii() {
        // 如果设置了每个角的独立半径，直接应用
        if (topLeftRadius > 0 || topRightRadius > 0 || bottomRightRadius > 0 || bottomLeftRadius > 0) {
            cornerRadii[0] = topLeftRadius  // 左上角
            cornerRadii[1] = topLeftRadius
            cornerRadii[3] = topRightRadius  // 右上角
            cornerRadii[2] = topRightRadius
            cornerRadii[5] = bottomRightRadius  // 右下角
            cornerRadii[4] = bottomRightRadius
            cornerRadii[7] = bottomLeftRadius // 左下角
            cornerRadii[6] = bottomLeftRadius
        } else {
            // 如果没有设置独立的角半径，则应用统一的圆角半径
            cornerRadii[0] = cornerRadius // 左上角
            cornerRadii[1] = cornerRadius
            cornerRadii[2] = cornerRadius // 右上角
            cornerRadii[3] = cornerRadius
            cornerRadii[4] = cornerRadius // 右下角
            cornerRadii[5] = cornerRadius
            cornerRadii[6] = cornerRadius // 左下角
            cornerRadii[7] = cornerRadius
        }
    }
}
