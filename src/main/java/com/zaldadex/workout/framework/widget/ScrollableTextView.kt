/*
 * Draws the text of the item at currentIndex and the item at nextIndex, each scaled to fit the
 * padded area of the view. onLayout must run first, because it fills bounds and the baselines that
 * onDraw passes to drawFittedText. setIndex changes the main item and redraws, and an index
 * outside the list shows "0".
 */
package com.zaldadex.workout.framework.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import zalledex.armworkoutformen.armexercises.R
import kotlin.math.roundToInt
import unnamed.DimenUtils
import unnamed.FontLoader
import unnamed.OnTextScrollFinishListener

class ScrollableTextView : View {
    constructor(context: Context) : this(context, null, 0, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        // Starts at 90 dp rounded to whole pixels; drawFittedText rescales it on each call.
        textPaint.textSize = DimenUtils.dpToPx(90f).roundToInt().toFloat()
        textPaint.color = ResourcesCompat.getColor(resources, R.color.white, null)
        // Reads the lazy font, which loads it on first use.
        textPaint.typeface = font
        textPaint.isDither = true
    }

    private var scrollAnimator: ValueAnimator? = null

    private var currentIndex = 0
    private var nextIndex = 0

    private var textItems: List<String> = listOf("0", "1", "2", "3", "4", "5", "6", "7")

    private var topY = 0f
    private var midY = 0f

    private var topBaseline = 0f
    private var midBaseline = 0f


    private fun getTopText(): String {
        // getOrElse shows "0" for any index outside textItems.
        return textItems.getOrElse(nextIndex) { "0" }
    }

    private fun getMidText(): String {
        return textItems.getOrElse(currentIndex) { "0" }
    }

    private fun getBottomText(): String {
        return textItems.getOrElse(nextIndex) { "0" }
    }


    private val bounds: RectF = RectF()
    private val textRect: Rect = Rect()
    private val topRect: RectF = RectF()
    private val midRect: RectF = RectF()
    private val bottomRect: RectF = RectF()
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var onTextScrollFinishListener: OnTextScrollFinishListener?
        get() = null
        set(value) {}

    private val font by lazy(LazyThreadSafetyMode.NONE) {
        Typeface.create(FontLoader.get("rub_bold", context), Typeface.BOLD)
    }

    /**
     * Scales paint so the text fills 90% of the tighter dimension of bounds; bounds of 300x200
     * with text of 150x100 give min(2, 2) * 0.9 = 1.8. The new size stays on paint, so a later
     * call starts from it.
     */
    fun drawFittedText(
        canvas: Canvas,
        text: String,
        yPos: Float,
        paint: Paint
    ) {
        val bounds = Rect()
        // 获取文本的宽度
        val textWidth = paint.measureText(text)
        paint.getTextBounds(text, 0, text.length, bounds)
        val textHeight = bounds.height()

        // 计算缩放比例
        val scaleFactor =
            minOf(this.bounds.width() / textWidth, this.bounds.height() / textHeight) * 0.9f

        paint.textSize = paint.textSize * scaleFactor

        // Measured with textPaint after rescaling; onDraw passes textPaint as paint, so both use
        // the same size.
        val x = this.bounds.centerX() - textPaint.measureText(text) / 2
        // Calculate the baseline position to center the text
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Raises the baseline above yPos by half the gap between the bounds height and the text
        // height.
        val textBaseline = yPos - (this.bounds.height() - textBounds.height()) / 2f


        canvas.drawText(text, x, textBaseline, paint)


    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawFittedText(
            canvas,
            getMidText(),
            midBaseline,
            textPaint
        )
        drawFittedText(canvas, getTopText(), topBaseline, textPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        bounds.set(left, top, right, bottom)


        midRect.set(bounds)

        topRect.set(bounds)
        // Moved one and a half heights above the padded area; topY is derived from its bottom.
        topRect.offset(0f, -bounds.height() * 1.5f)

        bottomRect.set(bounds)
        bottomRect.offset(0f, bounds.height())

        // Each baseline sits 5 px above the bottom of its rect.
        midY =  bounds.bottom - 5f
        topY = topRect.bottom - 5f


        topBaseline = topY
        midBaseline = midY

    }

    fun setIndex(index: Int) {
        currentIndex = index
        postInvalidate()
    }

    /**
     * Cancels the animator if one exists, so it stops once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollAnimator?.cancel()
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
