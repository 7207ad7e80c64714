package zalledex.armworkoutformen.armexercises.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.dialog2.SlideAnimationUpdateListener
import app.dialog2.WaterAnimEndListener
import app.dialog2.WaterProgressUpdateListener
import app.dialog2.WaterRecordRunnable
import zalledex.armworkoutformen.armexercises.R

/**
 * A glass of water whose level shows the cups drunk against the daily target, with the percentage
 * (tv_progress) in its middle. startAnim sets the level of the previous cup (WaterRecordRunnable),
 * then raises the water and the percentage to the current cup (animateLevel); 500 ms after the
 * rise ends, animListener is asked whether the target is reached (WaterAnimEndListener).
 */
class DrinkWaterAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        const val index = 0

        /** Raises the level and the percentage from the cup before amount to amount of goal. */
        @JvmStatic
        fun animateLevel(view: DrinkWaterAnimView, callback: SlideAnimationUpdateListener, amount: Int, goal: Int) {
            view.animator?.cancel()
            view.animator = ValueAnimator.ofInt(percentOf(amount - 1, goal), percentOf(amount, goal)).apply {
                duration = 600
                addUpdateListener(callback)
                addUpdateListener(WaterProgressUpdateListener(view))
                addListener(WaterAnimEndListener(view))
                start()
            }
        }

        private fun percentOf(cups: Int, goal: Int): Int =
            if (goal <= 0) 0 else cups.coerceIn(0, goal) * 100 / goal
    }

    /** Asked when a rise ends; true when the target is reached. Cleared when the screen closes. */
    var animListener: (() -> Boolean)? = null

    /** The water level, 0 (empty) to 1 (full). */
    var level = 0f
        set(value) {
            field = value
            invalidate()
        }
    private var animator: ValueAnimator? = null
    private val viewCache = mutableMapOf<Int, View>()

    private val glassPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#90CAF9")
        strokeWidth = 4f * resources.displayMetrics.density
    }
    private val waterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#0077FF")
    }
    private val rect = RectF()

    init {
        setWillNotDraw(false)
        LayoutInflater.from(context).inflate(R.layout.layout_drink_water_anim, this, true)
    }

    fun startAnim(cups: Int, target: Int, listener: () -> Boolean) {
        animListener = listener
        WaterRecordRunnable(this, cups, target, SlideAnimationUpdateListener(this)).run()
    }

    /** Sets the level of the cup before amount, where the rise starts. */
    fun updateLevel(amount: Int, goal: Int) {
        level = percentOf(amount - 1, goal) / 100f
    }

    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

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
    }
}
