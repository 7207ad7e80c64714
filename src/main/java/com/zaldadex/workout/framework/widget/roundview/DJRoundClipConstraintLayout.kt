/*
 * Constraint layout that rounds its content by drawing into an offscreen layer, optionally
 * stroking the rounded outline, then erasing the corner areas outside the rounded rectangle. Radii
 * come from XML attributes or applyRoundCorners and are packed by updateCornerRadii; updatePaths
 * combines them with the current bounds into the outline and the ring to erase. onSizeChanged
 * refreshes bounds and paths, and both draw and dispatchDraw go through drawWithClip, so radii
 * must be packed before paths are rebuilt.
 */
package com.zaldadex.workout.framework.widget.roundview

import zalledex.armworkoutformen.armexercises.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class DJRoundClipConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val clipPath: Path = Path()
    private val bounds: RectF = RectF()

    private val ringPath = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val strokeBounds= RectF()
    private val strokePath = Path()

    /**
     * Invalidates only when the value changes; postInvalidate lets it be set off the UI thread.
     */
    var strokeColor: Int = Color.RED
        set(value) {
            if (field != value) {
                field = value
                postInvalidate()
            }
        }

    // 用于存储每个角的圆角半径 (左上, 右上, 右下, 左下)
    private val cornerRadii: FloatArray = FloatArray(8)

    /**
     * The corner fields have private setters, so from outside they change only through
     * applyRoundCorners and halfRoundCorner.
     */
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
     * The radius itself is set to half the height here on a view that has a height, and in
     * onSizeChanged.
     */
    var halfRoundCorner: Boolean = false
        set(value) {
            // Before the view has a height nothing is applied here, and onSizeChanged applies half
            // the height later. Setting false keeps the last radii.
            field = value
            if (value && height > 0) {
                applyRoundCorners(height.toFloat() / 2)
            }
            requestLayout()
        }

    private var strokeWidth: Float = 0f

    init {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Without attrs all radii and the stroke width stay 0, so corners are square and no stroke
        // is drawn.
        attrs?.let {
            // Attribute indices are the R.styleable.DJRoundClipConstraintLayout entries.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.DJRoundClipConstraintLayout)

            // 统一圆角或各个角的圆角
            cornerRadius = typedArray.getDimension(R.styleable.DJRoundClipConstraintLayout_dj_cornerRadius, 0f)
            // Read before the per-corner values; at construction the height is 0, so it takes
            // effect only in onSizeChanged, where it overrides these attributes.
            halfRoundCorner = typedArray.getBoolean(R.styleable.DJRoundClipConstraintLayout_dj_halfRoundCorner, false)
            topLeftRadius = typedArray.getDimension(R.styleable.DJRoundClipConstraintLayout_dj_topLeftRadius, 0f)
            topRightRadius = typedArray.getDimension(R.styleable.DJRoundClipConstraintLayout_dj_topRightRadius, 0f)
            bottomLeftRadius = typedArray.getDimension(R.styleable.DJRoundClipConstraintLayout_dj_bottomLeftRadius, 0f)
            bottomRightRadius = typedArray.getDimension(R.styleable.DJRoundClipConstraintLayout_dj_bottomRightRadius, 0f)
            strokeWidth = typedArray.getDimension(R.styleable.DJRoundClipConstraintLayout_dj_strokeWidth, 0f)
            strokeColor = typedArray.getColor(R.styleable.DJRoundClipConstraintLayout_dj_strokeColor, Color.RED)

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
        // Top-left and bottom-left are always reset to 0. Any positive topRight or bottomRight
        // switches updateCornerRadii to per-corner mode and ignores all: applyRoundCorners(20f,
        // 10f) gives a 10 top-right and three square corners.
        this.cornerRadius = all
        this.topLeftRadius = 0f
        this.topRightRadius = topRight
        this.bottomLeftRadius = 0f
        this.bottomRightRadius = bottomRight
        updateCornerRadii()

        updatePaths()

        postInvalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // A ViewGroup without a background normally skips draw() and calls dispatchDraw directly,
        // so the clip is applied here in that case; with a background, draw() below already wraps
        // the children.
        if (background == null) {
            drawWithClip(canvas) {
                super.dispatchDraw(canvas)
            }
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        drawWithClip(canvas) {
            super.draw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // applyRoundCorners still sees the old bounds; updatePaths at the end rebuilds the paths
        // for the new size.
        if (halfRoundCorner) {
            applyRoundCorners(height.toFloat() / 2)
        }

        val width = width.toFloat()
        val height = height.toFloat()
        bounds.set(0f, 0f, width, height)

        updatePaths()
    }

    private fun drawWithClip(canvas: Canvas, drawBlock: () -> Unit) {
        // Everything drawn lands in an offscreen layer, so the CLEAR pass erases only this view's
        // pixels; restoreToCount in finally composites the layer back even if drawing throws.
        val sc = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        try {
            drawBlock()
            val sp = strokePath
            if (strokeWidth > 0) {
                paint.xfermode = null
                paint.style = Paint.Style.STROKE
                paint.color = strokeColor
                // The stroke is centred on the outline, and its outer half is erased with the
                // corners or falls past the view's edges, so strokeWidth is what remains visible.
                paint.strokeWidth = strokeWidth * 2
                if (!sp.isEmpty) {
                    canvas.drawPath(sp, paint)
                }
            }
            try {
                // CLEAR zeroes every pixel the ring covers, whatever colour is set; the xfermode
                // is reset afterwards, and a failure here is printed while the layer is still
                // restored.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                paint.color = Color.WHITE
                paint.style = Paint.Style.FILL
                canvas.drawPath(ringPath, paint)
                paint.xfermode = null
            }catch (t: Throwable) {
                t.printStackTrace()
            }
        } finally {
            canvas.restoreToCount(sc)
        }
    }

    private fun updatePaths() {
        clipPath.reset()
        // ringPath is the full rectangle minus the rounded one, leaving the four corner slivers to
        // erase; it is empty when all radii are 0.
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)

        ringPath.reset()
        ringPath.addRect(bounds, Path.Direction.CW)
        ringPath.op(clipPath, Path.Op.DIFFERENCE)

        // strokePath repeats the rounded rectangle on a copy of the bounds.
        strokePath.reset()
        strokeBounds.set(bounds)
        strokePath.addRoundRect(strokeBounds, cornerRadii, Path.Direction.CW)
    }

    /**
     * cornerRadii holds an x and y radius per corner in top-left, top-right, bottom-right,
     * bottom-left order, as addRoundRect reads it. One positive per-corner value selects
     * per-corner mode with unset corners square; only when all four are 0 is cornerRadius used
     * everywhere.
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
