package zalledex.armworkoutformen.armexercises.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A glass of water whose level shows the cups drunk against the daily target, with the percentage
 * in its middle. startAnim raises the water from the previous cup to the current one; when the
 * rise ends, animListener tells whether the target is reached, and then the glass fills up.
 */
class DrinkWaterAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Asked when a rise ends; true when the target is reached. Cleared when the screen closes. */
    var animListener: (() -> Boolean)? = null

    /** The water level, 0 (empty) to 1 (full). */
    private var level = 0f
    private var animator: ValueAnimator? = null

    private val glassPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#90CAF9")
        strokeWidth = 4f * resources.displayMetrics.density
    }
    private val waterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#0077FF")
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#212121")
        textAlign = Paint.Align.CENTER
        textSize = 20f * resources.displayMetrics.scaledDensity
    }
    private val rect = RectF()

    fun startAnim(cups: Int, target: Int, listener: () -> Boolean) {
        animListener = listener
        val to = levelOf(cups, target)
        val from = levelOf(cups - 1, target)
        animator?.cancel()
        animator = ValueAnimator.ofFloat(from, to).apply {
            duration = 600
            addUpdateListener {
                level = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (animListener?.invoke() == true && level < 1f) {
                        fill()
                    }
                }
            })
            start()
        }
    }

    private fun fill() {
        animator = ValueAnimator.ofFloat(level, 1f).apply {
            duration = 300
            addUpdateListener {
                level = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun levelOf(cups: Int, target: Int): Float =
        if (target <= 0) 0f else cups.coerceIn(0, target).toFloat() / target

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = glassPaint.strokeWidth
        rect.set(inset, inset, width - inset, height - inset)
        val waterTop = rect.bottom - rect.height() * level
        canvas.drawRect(rect.left, waterTop, rect.right, rect.bottom, waterPaint)
        canvas.drawRect(rect, glassPaint)
        val percent = (level * 100).toInt()
        canvas.drawText("$percent%", width / 2f, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }
}
