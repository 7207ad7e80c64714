/*
 * Draws a scrollable ruler of tick marks, horizontal or vertical, and lets the user drag or fling
 * it to pick the value under the centre of the view. Everything hangs on currPointOffset, the
 * pixel distance from the minValue tick to the centre. Touch moves and Scroller steps add pixel
 * deltas to it through scrollByDelta, and releases and fling ends round it to the nearest tick
 * through snapToNearestValue. onDraw places every tick relative to it. Both scroll paths clamp to
 * the offsets of the limit values, recompute selectedValue and post an OnValueChangeCallback when
 * a listener is set. computeScaleMetrics must run after any range or step change, because the tick
 * count and the offsets are cached.
 */
package com.zaldadex.workout.framework.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import unnamed.DefaultScaleValueFormatter
import unnamed.DimenUtils
import unnamed.OnValueChangeCallback
import unnamed.OnValueChangeListener
import unnamed.ScaleValueFormatter
import unnamed.Styleables

class RulerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Pixel offsets of maxValueLimit and minValueLimit, the bounds that scrolling clamps
     * currPointOffset to; computeScaleMetrics sets them.
     */
    var maxOptionalOffset = 0f
        private set
    var minOptionalOffset = 0f
        private set
    private val showLine: Boolean
    private val lineRadius: Float
    private val fadeEdges: Boolean
    private val orientation: Int
    /**
     * The setter keeps highlightPaint in step and redraws, so the target band picks up a new color
     * at once.
     */
    private var highlightColor: Int = Color.parseColor("#33354AD8")
        set(value) {
            field = value
            highlightPaint.color = value
            invalidate()
        }
    var selectedValue: Float = 100f
        private set
    /**
     * Tick phase added to the tick index before the long and middle tests; as a notNull delegate
     * it must be set by computeScaleMetrics before the first draw.
     */
    private var startOffset: Int by Delegates.notNull()
    /**
     * Last touch coordinate, or the last Scroller position during a fling; each delta is measured
     * from it.
     */
    private var startScrollPos: Int = 0
    /**
     * Pending pixel change for currPointOffset; scrollByDelta and snapToNearestValue consume it
     * and reset it to zero.
     */
    private var scrollDelta: Int = 0
    var minValue: Float = 0f
        private set
    var maxValue: Float = 200f
        private set
    private var minValueLimit: Float = minValue
    private var maxValueLimit: Float = 200f
    private var scaleStep: Int = 10
    /**
     * Value covered by scaleStep ticks, so one tick is worth perValue / scaleStep; with the
     * default attribute 1.0 and scaleStep 10 it is 10, one unit per tick.
     */
    private var perValue: Float by Delegates.notNull()
    /**
     * Distance between tick centres in pixels; init sets it to the line width plus the gap.
     */
    private var scaleSpacing: Float = 18f
    private var longLineHeight: Float = 90f
    private var middleLineHeight: Float = 60f
    private var shortLineHeight: Float = 48f
    private var lineWidth: Float = 6f
    private var lineColor: Int = 0xFF888888.toInt()
    private var longLineColor: Int = 0xFF888888.toInt()
    var isHorizontal: Boolean by Delegates.notNull()
        private set
    private var scaleValueFormatter: ScaleValueFormatter? = null
    /**
     * Pixels from the minValue tick to the view centre; onDraw and every scroll path work from
     * this.
     */
    var currPointOffset: Float = 0f
        private set
    private var textMargin: Float = 30f
    private val minFlingVelocity: Int
    private var textBaselineOffset: Float = 0f
    /**
     * Number of tick marks drawn, cached by computeScaleMetrics.
     */
    private var scaleCount: Int = 0
    private val scroller: Scroller = Scroller(context)
    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * A value of zero or more draws a band from the centre to this value's position in horizontal
     * mode; -1 turns the band off.
     */
    var targetValue: Float = -1f

    /**
     * 监听Value 值改变
     */
    private var onValueChangeListener: OnValueChangeListener? = null

    init {
        // Attributes are read by their index in the RulerView styleable
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.RULER_VIEW)
        fadeEdges = typedArray.getBoolean(0, false)
        showLine = typedArray.getBoolean(1, false)
        orientation = typedArray.getInteger(12, 0)
        isHorizontal = orientation == 0
        lineRadius = typedArray.getDimension(3, 0f)
        lineWidth = typedArray.getDimension(6, 6f)
        scaleSpacing = lineWidth + typedArray.getDimension(5, 18f)
        longLineHeight = typedArray.getDimension(8, 90f)
        middleLineHeight = typedArray.getDimension(10, 60f)
        shortLineHeight = typedArray.getDimension(4, 48f)
        lineColor = typedArray.getColor(2, 0xff888888.toInt())
        longLineColor = typedArray.getColor(7, 0xff888888.toInt())
        val textSize = typedArray.getDimension(18, 30f)
        val textColor = typedArray.getColor(16, 0xff000000.toInt())
        textMargin = typedArray.getDimension(17, 30f)
        selectedValue = typedArray.getFloat(15, selectedValue)
        minValue = typedArray.getFloat(11, minValue)
        maxValue = typedArray.getFloat(9, maxValue)
        minValueLimit = minValue
        maxValueLimit = maxValue
        scaleStep = typedArray.getInt(14, scaleStep)
        // The attribute is the value of one tick, so multiplying by scaleStep gives the value of
        // one long-tick interval.
        perValue = typedArray.getFloat(13, 1.0f) * scaleStep
        minFlingVelocity = ViewConfiguration.get(this.context).scaledMinimumFlingVelocity
        typedArray.recycle()
        // These run after perValue is assigned: both read it, and reading a Delegates.notNull
        // property before assignment throws. computeScaleMetrics also assigns startOffset, which
        // onDraw reads.
        normalizeRange()
        computeScaleMetrics()
        textPaint.textSize = textSize
        textPaint.color = textColor
        linePaint.strokeWidth = lineWidth
        highlightPaint.color = highlightColor

        // Horizontal labels centre on their tick; vertical labels start right of lines drawn from
        // the left edge, or end left of lines drawn from the right edge.
        if (isHorizontal) {
            textPaint.textAlign = Paint.Align.CENTER
        } else {
            if (showLine) {
                textPaint.textAlign = Paint.Align.LEFT
            } else {
                textPaint.textAlign = Paint.Align.RIGHT
            }
        }

        val fontMetrics = textPaint.fontMetrics
        // fontMetrics.top is negative, so this is half the text box height minus its descent;
        // adding it to a y places the baseline so the text box is centred on that y.
        textBaselineOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
    }

    /**
     * Falls back to DefaultScaleValueFormatter(0), building a new instance on each read while no
     * formatter is set.
     */
    private val formatter: ScaleValueFormatter
        get() = scaleValueFormatter ?: DefaultScaleValueFormatter(0)

    fun setOnValueChangeListener(onValueChangeListener: OnValueChangeListener?) {
        this.onValueChangeListener = onValueChangeListener
    }

    fun setScaleValueFormatter(formatter: ScaleValueFormatter) {
        scaleValueFormatter = formatter
    }

    /**
     * Recomputes the tick count and pixel offsets from the range fields. Example: min 0, max 200,
     * scaleStep 10 and perValue 10 give round(2000 / 10) + 1 = 201 ticks; selectedValue 100 with
     * scaleSpacing 24 gives currPointOffset 100 / 10 * 24 * 10 = 2400.
     */
    fun computeScaleMetrics() {
        scaleCount =
            ((maxValue * scaleStep - minValue * scaleStep) / perValue).roundToInt() + 1
        minOptionalOffset = (minValueLimit - minValue) / perValue * scaleSpacing * scaleStep
        maxOptionalOffset = (maxValueLimit - minValue) / perValue * scaleSpacing * scaleStep
        // Remainder of minValue within one perValue interval, scaled by 10 and truncated, and
        // divided by scaleStep if it reaches scaleStep. With minValue 0 it is 0, so tick 0 is a
        // long tick.
        startOffset = (minValue * 10.0f % (perValue * 10.0f)).toInt()
        if (startOffset >= scaleStep) {
            startOffset /= scaleStep
        }
        currPointOffset = (selectedValue - minValue) / perValue * scaleSpacing * scaleStep
    }

    /**
     * Applies a drag or fling delta without snapping, so the offset may sit between ticks while
     * selectedValue is rounded to the nearest one. Hitting either bound also stops a running
     * fling, so computeScroll does not keep pushing past it.
     */
    fun scrollByDelta() {
        currPointOffset += scrollDelta
        scrollDelta = 0
        if (currPointOffset >= maxOptionalOffset) {
            currPointOffset = maxOptionalOffset
            scrollDelta = 0
            scroller.forceFinished(true)
        } else if (currPointOffset <= minOptionalOffset) {
            currPointOffset = minOptionalOffset
            scrollDelta = 0
            scroller.forceFinished(true)
        }
        // Example: offset 2410 with spacing 24 is 100.4 ticks, rounded to 100, so with perValue 10
        // and scaleStep 10 the value is minValue + 100.
        selectedValue =
            minValue + (currPointOffset / scaleSpacing).roundToInt() * perValue / scaleStep
        onValueChangeListener?.also {
            post(
                OnValueChangeCallback(
                    1,
                    it,
                    this,
                    false
                )
            )
        }
        postInvalidate()
    }

    /**
     * Runs when a touch ends and when a fling reaches its final position. It does what
     * scrollByDelta does, but also moves the offset onto the chosen tick and resets startScrollPos
     * to 0. A following fling relies on that reset, because Scroller.fling starts at coordinate 0.
     */
    fun snapToNearestValue() {
        currPointOffset += scrollDelta
        if (currPointOffset <= minOptionalOffset)
            currPointOffset = minOptionalOffset else if (currPointOffset >= maxOptionalOffset)
            currPointOffset = maxOptionalOffset
        startScrollPos = 0
        scrollDelta = 0
        selectedValue = minValue + (currPointOffset / scaleSpacing).roundToInt() * perValue / scaleStep
        // Converts the rounded value back to pixels; value 100 gives 100 * 10 / 10 * 24 = 2400, so
        // the centre lands exactly on a tick.
        currPointOffset = (selectedValue - minValue) * scaleStep / perValue * scaleSpacing
        val listener = onValueChangeListener
        if (listener != null) {
            post(
                OnValueChangeCallback(
                    1,
                    listener,
                    this,
                    false
                )
            )
        }
        postInvalidate()
    }

    /**
     * Driven by invalidation while a fling runs. Each frame turns the change in Scroller position
     * since startScrollPos into a delta, and reaching the final position snaps instead of
     * stepping.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            if (isHorizontal) {
                if (scroller.currX == scroller.finalX) {
                    snapToNearestValue()
                    return
                }
                val pos = scroller.currX
                scrollDelta = startScrollPos - pos
                scrollByDelta()
                startScrollPos = pos
            } else {
                if (scroller.currY == scroller.finalY) {
                    snapToNearestValue()
                    return
                }
                // Y is negated so a downward fling raises currPointOffset, matching the vertical
                // drag direction in onTouchEvent.
                val pos = -scroller.currY
                scrollDelta = startScrollPos - pos
                scrollByDelta()
                startScrollPos = pos
            }
        }
    }

    /**
     * Only when one tick covers a whole number of units does this widen fractional limits outward
     * to integers; a minValueLimit of 10.5 becomes 10 and a maxValueLimit of 199.2 becomes 200.
     */
    fun normalizeRange() {
        val scaleValue = perValue / scaleStep.toFloat()
        if (scaleValue % 1.0f == 0.0f) {
            if (minValueLimit % 1.0f != 0.0f) {
                minValueLimit = kotlin.math.floor(minValueLimit.toDouble()).toFloat()
            }
            if (maxValueLimit % 1.0f != 0.0f) {
                maxValueLimit = kotlin.math.ceil(maxValueLimit.toDouble()).toFloat()
            }
        }
    }

    /**
     * Tick i sits at centre minus currPointOffset plus i * scaleSpacing when horizontal, and at
     * centre plus the offset minus i * scaleSpacing when vertical, so higher values lie to the
     * right or upward. Labels go only on long ticks.
     */
    override fun onDraw(canvas: Canvas) {
        var currPos: Float
        val middleIndex: Int
        var startPos: Float
        var endPos: Float
        var alpha = 0
        super.onDraw(canvas)
        if (isHorizontal) {
            middleIndex = width / 2
            var index = 0
            while (index < scaleCount) {
                currPos = middleIndex - currPointOffset + index * scaleSpacing
                // Skip scale lines outside the view
                if (currPos < 0 || currPos > width) {
                    index++
                    continue
                }
                // With startOffset 0 and scaleStep 10, ticks 0, 10 and 20 are long, ticks 5 and 15
                // are middle, and the rest are short.
                val lineHeight = when {
                    (index + startOffset) % scaleStep == 0 -> {
                        linePaint.color = longLineColor
                        longLineHeight
                    }
                    (index + startOffset) % (scaleStep / 2) == 0 -> {
                        linePaint.color = lineColor
                        middleLineHeight
                    }
                    else -> {
                        linePaint.color = lineColor
                        shortLineHeight
                    }
                }
                startPos = currPos
                endPos = startPos
                if (fadeEdges) {
                    // Fade alpha is 255 * p * p, where p is 1 at the centre and 0 at the edge; a
                    // tick halfway out gets p 0.5 and alpha 63. The same alpha is reused for that
                    // tick's label.
                    val percentage = 1.0f - abs(currPos - middleIndex.toFloat()) / middleIndex.toFloat()
                    alpha = (percentage * (255.0f * percentage)).toInt()
                    val alphaPercentage = alpha
                    linePaint.alpha = alphaPercentage.toInt()
                }
                // With showLine, lines hang from the top and labels go below them; otherwise lines
                // rise from the bottom edge and labels sit above them.
                if (showLine) {
                    canvas.drawRoundRect(
                        startPos - lineWidth/2,
                        lineHeight,
                        endPos + lineWidth/2,
                        0.0f,
                        lineRadius,
                        lineRadius,
                        linePaint
                    )
                } else {
                    canvas.drawRoundRect(
                        startPos - lineWidth/2,
                        height - lineHeight,
                        endPos + lineWidth/2,
                        height.toFloat(),
                        lineRadius,
                        lineRadius,
                        linePaint
                    )
                }
                if ((index + startOffset) % scaleStep == 0) {
                    // The label value for tick i is minValue + i * perValue / scaleStep.
                    val textData = formatter.format(minValue + index.toFloat() * perValue / scaleStep)
                    if (fadeEdges) {
                        textPaint.alpha = alpha
                    }
                    if (showLine) {
                        canvas.drawText(
                            textData,
                            currPos,
                            textMargin + lineHeight + textBaselineOffset * 2.0F,
                            textPaint
                        )
                    } else {
                        canvas.drawText(
                            textData,
                            currPos,
                            (height.toFloat() - lineHeight) - textMargin,
                            textPaint
                        )
                    }
                }
                index++
            }
            // 检测是否绘制目标高亮线
            if (targetValue >= 0) {
                // The current value is not rounded here, so the band follows the ruler between
                // ticks.
                val currentValue = minValue + (currPointOffset / scaleSpacing * perValue / scaleStep)
                if (targetValue != currentValue) {
                    // Example: current 100, target 90, one unit per tick and spacing 24 give
                    // targetPos = centre - 240, so the band spans 240 px left of centre.
                    val targetPos = middleIndex - (currentValue - targetValue) * scaleStep / perValue * scaleSpacing
                    val left = min(middleIndex.toFloat(), targetPos)
                    val right = max(middleIndex.toFloat(), targetPos)
                    canvas.drawRect(left, height - longLineHeight, right, height.toFloat(), highlightPaint)
                }
            }
        } else {
            // Vertical mode draws no target band.
            middleIndex = height / 2
            for (index in 0 until scaleCount) {
                currPos =
                    middleIndex.toFloat() + currPointOffset - index.toFloat() * scaleSpacing
                if (currPos < 0 || currPos > height) continue
                val lineHeight = when {
                    (index + startOffset) % scaleStep == 0 -> {
                        linePaint.color = longLineColor
                        longLineHeight
                    }
                    (index + startOffset) % (scaleStep/2) == 0 -> {
                        linePaint.color = lineColor
                        middleLineHeight
                    }
                    else -> {
                        linePaint.color = lineColor
                        shortLineHeight
                    }
                }
                startPos = currPos
                endPos = startPos
                if (fadeEdges) {
                    val percentage = 1.0f - abs(currPos - middleIndex.toFloat()) / middleIndex.toFloat()
                    alpha = (255.0f * percentage * percentage).toInt()
                    linePaint.alpha = alpha
                }
                if (showLine) {
                    canvas.drawRoundRect(0.0f, startPos - lineWidth / 2, lineHeight, endPos + lineWidth / 2, lineRadius, lineRadius, linePaint)
                } else {
                    canvas.drawRoundRect(width - lineHeight, startPos - lineWidth / 2, width.toFloat(), endPos + lineWidth / 2, lineRadius, lineRadius, linePaint)
                }
                if ((index + startOffset) % scaleStep == 0) {
                    val textData = formatter.format(minValue + index.toFloat() * perValue / scaleStep)
                    if (fadeEdges) {
                        textPaint.alpha = alpha
                    }
                    if (showLine) {
                        canvas.drawText(textData, lineHeight + textMargin, currPos + textBaselineOffset, textPaint)
                    } else {
                        canvas.drawText(textData, width - lineHeight - textMargin, currPos + textBaselineOffset, textPaint)
                    }
                }
            }
        }
    }

    /**
     * Sizes the cross axis only when it isn't exact. Horizontal height fits a long line, the
     * margin and two baseline offsets, plus 4 dp. Vertical width fits a long line, the margin and
     * the text of maxValue. The scroll axis always takes the given size.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int) {
        val measureHeight: Int
        val measureWidth: Int
        if (isHorizontal && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            val textHeight = Math.ceil((longLineHeight + textMargin + 2.0F * textBaselineOffset).toDouble()).toInt()
            measureHeight = textHeight + DimenUtils.dpToPx(4.0f).roundToInt()
        } else {
            measureHeight = MeasureSpec.getSize(heightMeasureSpec)
        }
        if (!isHorizontal && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            val textWidth = textPaint.measureText(maxValue.toString())
            measureWidth = Math.ceil((longLineHeight + textMargin + textWidth).toDouble()).toInt()
        } else {
            measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        }
        setMeasuredDimension(measureWidth, measureHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Drag deltas move the ruler with the finger, so moving left or down raises currPointOffset.
     * On release the offset is snapped first, and then a fling may start, which computeScroll
     * continues from startScrollPos 0.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val currentPos: Int = (if (isHorizontal) event.x else event.y).toInt()
        velocityTracker.addMovement(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                scroller.forceFinished(true)
                startScrollPos = currentPos
                scrollDelta = 0
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                snapToNearestValue()
                // Velocity is in pixels per 500 ms and is compared directly with the system
                // minimum fling velocity.
                velocityTracker.computeCurrentVelocity(500)
                if (isHorizontal) {
                    val velocityX = velocityTracker.xVelocity
                    if (abs(velocityX) > minFlingVelocity) {
                        scroller.fling(0, 0, velocityX.toInt(), 0, Int.MIN_VALUE, Int.MAX_VALUE, 0, 0)
                    }
                } else {
                    val velocityY = velocityTracker.yVelocity
                    if (abs(velocityY) > minFlingVelocity) {
                        scroller.fling(0, 0, 0, velocityY.toInt(), 0, 0, Int.MIN_VALUE, Int.MAX_VALUE)
                    }
                }
                // Returning false on release reports the up or cancel event as not consumed.
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                scrollDelta =
                    if (isHorizontal) startScrollPos - currentPos else currentPos - startScrollPos
                scrollByDelta()
                startScrollPos = currentPos
            }
            else -> {
                startScrollPos = currentPos
            }
        }
        return true
    }

    /**
     * The baseline offset depends on the font metrics, so it is recomputed for the new typeface.
     */
    fun setTextTypeFace(font: Typeface?) {
        textPaint.typeface = font
        val fontMetrics = textPaint.fontMetrics
        textBaselineOffset = (
                fontMetrics.bottom - fontMetrics.top
                ) / 2F - fontMetrics.bottom
        invalidate()
    }

    /**
     * Clamps to minValue and maxValue rather than to the limits, cancels any fling and moves the
     * offset without snapping; 55 within 0 to 200, with perValue 10, step 10 and spacing 24, gives
     * offset 1320.
     */
    fun setValue(value: Float) {
        selectedValue = when {
            value < minValue -> minValue
            value > maxValue -> maxValue
            else -> value
        }
        if (!scroller.isFinished) {
            scroller.forceFinished(true)
        }
        currPointOffset = (selectedValue - minValue) / perValue * scaleSpacing * scaleStep
        if (onValueChangeListener != null) {
            post(
                OnValueChangeCallback(
                    1,
                    onValueChangeListener!!,
                    this,
                    false
                )
            )
        }
        postInvalidate()
    }

    companion object {
        @JvmStatic
        fun updateRange(view: RulerView, value: Float, min: Float, max: Float, stepValue: Float, stepCount: Int) {
            val count = if ((stepCount and 16) != 0) 10 else 12
            // Stops any fling first, so a running fling does not keep moving the newly computed
            // offset.
            view.scroller.apply { if (isFinished == false) forceFinished(true) }
            view.maxValue = max
            view.minValue = min
            view.minValueLimit = min
            view.maxValueLimit = max
            view.perValue = (stepValue * count)
            view.scaleStep = count
            view.normalizeRange()
            val adjustedValue = when {
                value < view.minValueLimit -> view.minValueLimit
                value > view.maxValueLimit -> view.maxValueLimit
                else -> value
            }

            view.selectedValue = adjustedValue
            view.computeScaleMetrics()
            view.onValueChangeListener?.let { view.post(OnValueChangeCallback(1, it, view, true)) }
            view.invalidate()
        }
    }
}
