/*
 * Draws a one-week strip with seven weekday names above seven day-of-month numbers. Each number
 * sits in a grey circle unless its day is checked; runs of adjacent checked days are instead
 * painted as one gradient pill with a check bitmap per day. setDateList is the only input: it
 * derives the date labels, today's column and the checked column indices, then invalidates.
 * onLayout turns the width into seven column centres and a row centre, which onDraw reads, so
 * drawing relies on a layout pass having run. Three private factors scale and clip the
 * highest-index run of checked days.
 */
package com.zaldadex.workout.framework.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.graphics.withScale
import zalledex.armworkoutformen.armexercises.R
import unnamed.CheckedIconFactory
import unnamed.DateComparators
import unnamed.DateHelper
import unnamed.FontHelper
import unnamed.LazyValue
import unnamed.scaled
import java.util.Calendar
import java.util.LinkedList

class WeekCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // ----- Layout metrics -----
    private val topMargin: Float = context.resources.getDimension(R.dimen.dp_24)
    private val bottomMargin: Float = context.resources.getDimension(R.dimen.dp_18)
    private val horizontalPadding: Float = context.resources.getDimension(R.dimen.dp_14)
    private val labelSpacing: Float = context.resources.getDimension(R.dimen.dp_17)
    /**
     * Diameter of each day circle and height of the checked pills; each column reserves this width
     * in onLayout.
     */
    private val circleSize: Float = context.resources.getDimension(R.dimen.dp_30)

    // ----- Icons -----
    private val checkedIconHolder = LazyValue(
        CheckedIconFactory(12, context, this)
    )
    /**
     * When the lazy holder yields null, onDraw skips every checked indicator, so checked days then
     * show neither a circle nor a pill, only their number.
     */
    private val checkedIcon: Bitmap?
        get() = checkedIconHolder.value as Bitmap?


    // ----- Paints -----
    private val dayLabelPaint = Paint().apply {
        typeface = FontHelper.medium()
        textSize = 18f.scaled()
    }
    private val dateTextPaint = Paint().apply {
        typeface = FontHelper.regular()
        color = "#888888".toColorInt()
        textSize = 14f.scaled()
    }
    private val circlePaint = Paint().apply { color = "#444444".toColorInt() }
    /**
     * Its shader is replaced with a new horizontal gradient for every range drawn.
     */
    private val selectedFillPaint = Paint()
    private val checkedIconPaint = Paint()

    // ----- State -----
    private val weekdayNames: List<String> =
        context.resources.getStringArray(R.array.day_of_week_full_names).toList()

    /**
     * Seven day-of-month strings for the current week, filled by setDateList; empty until then, so
     * no date row is drawn before the first call.
     */
    private var dateLabels: List<String> = emptyList()
    /**
     * Checked column indices in descending order as set by setDateList; the range building in
     * onDraw depends on that order.
     */
    private val checkedIndices = LinkedList<Int>()
    /**
     * Column of the current day; -1 until setDateList runs, so no weekday is highlighted before
     * then.
     */
    private var todayIndex = -1

    /**
     * selectedScale, clipProgress and multiScale start at 1f, where the scale is the identity and
     * the clip covers the whole range.
     */
    private var selectedScale = 1f
    private var clipProgress = 1f

    /**
     * Horizontal centre of each column, computed in onLayout.
     */
    private val columnCenters = Array(7) { 0f }
    private var rowCenterY = 0f
    private val textBounds = Rect()

    /**
     * Lowest index of the run of consecutive checked days that contains the highest checked index;
     * onDraw compares it with checkedIndices[0] to tell a one-day run from a longer one.
     */
    private var firstCheckedIndex: Int = -1

    private var multiScale: Float = 1.0f


    // ----- Public API -----
    fun setDateList(dateList: List<Long>) {
        // The week is taken from the current clock, so incoming dates are only matched against the
        // week containing now.
        val now = System.currentTimeMillis()
        val start = DateHelper.startOfWeek(now)
        val end = DateHelper.endOfWeek(now)

        val cal = Calendar.getInstance().apply { timeInMillis = start }
        // Calendar.add rolls over month ends, so a week starting on the 30th of a 31-day month
        // yields 30, 31, 1, 2, 3, 4, 5.
        dateLabels = List(7) {
            cal[Calendar.DAY_OF_MONTH].toString().also {
                cal.add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        // Shifted down by one to index weekdayNames and columnCenters; each checked date gets the
        // same shift below, so both use one column scheme.
        todayIndex = DateHelper.dayOfWeek(now) - 1

        // Keeps only timestamps in the half-open range from start to end, maps each to its column
        // and sorts highest first; a day listed twice yields two equal entries.
        val newChecked = dateList
            .mapNotNull { date ->
                if (date in start..<end) {
                    DateHelper.dayOfWeek(date) - 1
                } else null
            }
            .sortedDescending()

        // Walks down from the highest index while each next one is exactly one less. Example: 5,
        // 4, 3, 1 gives 5, then 4, then 3, and stops at 1, so firstCheckedIndex is 3. An empty
        // list leaves the previous value unchanged.
        if (newChecked.isNotEmpty()) {
            firstCheckedIndex = newChecked.first()
            for (index in newChecked.drop(1)) {
                if(index + 1 == firstCheckedIndex){
                    firstCheckedIndex = index
                }else{
                    break
                }
            }
        }

        // The list is cleared and refilled in place; invalidate then schedules onDraw with the new
        // state.
        checkedIndices.clear()
        checkedIndices.addAll(newChecked)
        invalidate()
    }

    // ----- Measure/Layout -----
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        dayLabelPaint.getTextBounds("I", 0, 1, textBounds)
        val desiredWidth = suggestedMinimumWidth
        val desiredHeight =
            topMargin + bottomMargin + labelSpacing + circleSize + textBounds.height()

        setMeasuredDimension(
            getDefaultSize(desiredWidth, widthMeasureSpec),
            desiredHeight.toInt()
        )
    }

    /**
     * The first weekday name's text height places the circle row below the labels.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        dayLabelPaint.getTextBounds(weekdayNames[0], 0, weekdayNames[0].length, textBounds)

        val rowStartY = topMargin + textBounds.height() + labelSpacing
        rowCenterY = rowStartY + circleSize / 2f
        val startCenterX = horizontalPadding + circleSize / 2f
        // Leftover width after both paddings and seven circles is split into six equal gaps.
        // Example: width 400, padding 14, circle 30 gives (400 - 238) / 6 = 27, a step of 57,
        // centres 29, 86 … 371, and the last circle ends at 386, 14 from the edge. A narrower view
        // makes the gap negative and the circles overlap.
        val gapWidth = (width - (2 * horizontalPadding + 7 * circleSize)) / 6f
        val step = circleSize + gapWidth

        repeat(7) { i ->
            columnCenters[i] = startCenterX + i * step
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // These two lines reduce to topMargin plus the label height measured in onLayout, which
        // puts the weekday baseline labelSpacing above the circle tops.
        val weekdayTop = rowCenterY - labelSpacing
        val weekdayBaseline = weekdayTop - circleSize / 2f
        // Both label rows are nudged one dp left of their centred position.
        val antiAliasOffset = context.resources.getDimension(R.dimen.dp_1)

        // region Draw weekday labels
        repeat(7) { index ->
            val name = weekdayNames[index]
            dayLabelPaint.getTextBounds(name, 0, name.length, textBounds)

            // textBounds.width() / 2 is integer division, so odd widths round down before
            // centring.
            val x = columnCenters[index] - textBounds.width() / 2 - antiAliasOffset
            // Today's column gets solid blue; all other columns get a translucent grey.
            dayLabelPaint.color = if (todayIndex == index) {
                "#0075FF".toColorInt()
            } else {
                "#66888888".toColorInt()
            }
            canvas.drawText(name, x, weekdayBaseline, dayLabelPaint)
        }
        // endregion

        // region Draw date labels and unchecked date indicators
        dateLabels.forEachIndexed { index, label ->

            if (index !in checkedIndices) {
                // Only days absent from checkedIndices get a grey circle; checked days get their
                // background from the pills drawn later.
                canvas.drawCircle(
                    columnCenters[index],
                    rowCenterY,
                    circleSize / 2f,
                    circlePaint
                )
            }
            dateTextPaint.getTextBounds(label, 0, label.length, textBounds)

            // Placing the baseline half the glyph height below the row centre centres the digits,
            // whose bounds sit on the baseline.
            canvas.drawText(
                label,
                columnCenters[index] - textBounds.width() / 2 - antiAliasOffset,
                rowCenterY + textBounds.height() / 2,
                dateTextPaint
            )
        }
        // endregion

        // region Draw checked indicators
        checkedIcon?.let { icon ->

            fun drawRange(d1: Float, d2: Float) {
                // d1 and d2 are the outer left and right edges of a run; the pill spans them at
                // full circle height.
                val selectedFillRect = RectF(d1, rowCenterY - circleSize / 2f, d2, rowCenterY + circleSize / 2f)
                val radius = circleSize.coerceAtLeast(0f) / 2f

                // 创建渐变
                val shader = LinearGradient(
                    d1,
                    0f, d2,
                    0f, "#449BF0".toColorInt(),
                    "#006EEB".toColorInt(),
                    Shader.TileMode.CLAMP
                )
                // The gradient spans only this range, so each pill runs through the full sweep
                // from the first colour to the second.
                selectedFillPaint.shader = shader

                val path = Path()
                val left = selectedFillRect.left
                val right = selectedFillRect.right
                val top = selectedFillRect.top
                val bottom = selectedFillRect.bottom
                // Both radius and half the rect height equal circleSize / 2, so the pill ends are
                // full half circles.
                val r = radius.coerceAtMost((bottom - top) / 2f)

                // 中矩
                path.addRect(RectF(left + r, top, right - r, bottom), Path.Direction.CW)
                // 圆角
                path.addArc(RectF(left, top, left + 2 * r, bottom), 90f, 180f)
                // The left arc sweeps 90 to 270 degrees and this one -90 to 90; filling closes
                // each open arc, so with the middle rectangle they form one pill.
                path.addArc(RectF(right - 2 * r, bottom - 2 * r, right, bottom), -90f, 180f)
                path.close()
                canvas.drawPath(path, selectedFillPaint)
                // Each checked day whose centre lies inside this range gets the check bitmap, its
                // top-left corner placed at the corner of that day's circle box.
                checkedIndices.forEach { index ->
                    if (d1 <= columnCenters[index] && columnCenters[index] <= d2) {
                        canvas.drawBitmap(
                            icon,
                            columnCenters[index] - radius,
                            rowCenterY - radius,
                            checkedIconPaint
                        )
                    }
                }
            }

            // Walks the descending indices: a run grows leftwards while each next index is one
            // less, and a gap closes it. Example: 5, 4, 3, 1 gives a range over columns 3 to 5,
            // then column 1 alone, so ranges[0] is the highest-index run.
            val ranges = mutableListOf<Pair<Float, Float>>()
            if (checkedIndices.isNotEmpty()) {
                var current = checkedIndices.first()
                var d1 = columnCenters[current] - circleSize / 2f
                var d2 = columnCenters[current] + circleSize / 2f

                for (index in checkedIndices.drop(1)) {
                    if (index + 1 == current) {
                        // 连续区间，累积左侧
                        d1 = columnCenters[index] - circleSize / 2f
                    } else {
                        // 中断，输出当前区间，并重置为新的起点
                        ranges += d1 to d2
                        d1 = columnCenters[index] - circleSize / 2f
                        d2 = columnCenters[index] + circleSize / 2f
                    }
                    current = index
                }
                // 最后一段
                ranges += d1 to d2
            }

            // A single checked day is scaled by selectedScale about its own centre.
            if (checkedIndices.size == 1 && ranges.size == 1) {
                canvas.withScale(
                    selectedScale,
                    selectedScale,
                    (ranges.first().first + ranges.first().second) / 2f,
                    rowCenterY
                ) {
                    drawRange(ranges.first().first, ranges.first().second)
                }
            } else if (ranges.size == 1) {
                // One run of several days is scaled by multiScale and clipped to the leftmost
                // clipProgress fraction of its width: 0.5 on a range from 100 to 300 shows 100 to
                // 200. withScale restores the canvas afterwards, which also drops this clip.
                canvas.withScale(
                    multiScale,
                    multiScale,
                    (ranges.first().first + ranges.first().second) / 2f,
                    rowCenterY
                ) {
                    clipRect(
                        ranges.first().first, rowCenterY - circleSize / 2f,
                        ranges.first().first + (ranges.first().second - ranges.first().first) * clipProgress,
                        rowCenterY + circleSize / 2f
                    )
                    drawRange(ranges.first().first, ranges.first().second)
                }

            } else if (ranges.size > 1) {
                // Every run but the highest-index one is drawn unscaled and unclipped; that run is
                // scaled like a single day when firstCheckedIndex equals its only index, otherwise
                // scaled and clipped like the multi-day case.
                ranges.drop(1).forEach { (d1, d2) -> drawRange(d1, d2) }
                ranges[0].let { (d1, d2) ->
                    if(firstCheckedIndex == checkedIndices[0]){
                        canvas.withScale(
                            selectedScale,
                            selectedScale,
                            (d1 + d2) / 2f,
                            rowCenterY
                        ) {
                            drawRange(d1, d2)
                        }
                    }else{
                        canvas.withScale(
                            multiScale,
                            multiScale,
                            (d1 + d2) / 2f,
                            rowCenterY
                        ) {
                            clipRect(d1,
                                rowCenterY - circleSize / 2f,
                                d1 + (d2 - d1)* clipProgress ,
                                rowCenterY + circleSize / 2f
                            )
                            drawRange(d1, d2)
                        }
                    }
                }
            }
        }
        // endregion
    }
}
