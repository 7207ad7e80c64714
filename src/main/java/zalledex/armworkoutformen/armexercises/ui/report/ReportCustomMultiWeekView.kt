/*
 * Draws each day cell of a multi-week calendar. h() sizes the circle radius and sets up the fill
 * and text paints. k() paints a blue circle for a day, plus translucent bands that join it to
 * neighbouring days whose keys are in a.h0. l() paints the cell's background circle, an optional
 * dot and the day number. Both drawing methods put circle centres at x + q / 2 across and at
 * mRadius down, so h() must run before them; until then mRadius is 0.
 */
package zalledex.armworkoutformen.armexercises.ui.report

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.view.View

import androidx.appcompat.widget.calendarview.MultiWeekView

import zalledex.armworkoutformen.armexercises.R

import unnamed.CalendarDay
import unnamed.CalendarUtils
import unnamed.ScreenUtils
import unnamed.RtlUtils
import unnamed.TypefaceUtils
import unnamed.WindowUtils

class ReportCustomMultiWeekView(context: Context) : MultiWeekView(context) {

    /**
     * Circle radius in pixels, set in h() and shared by k() and l() for circle size, band height
     * and the text baseline.
     */
    private var mRadius = 0
    var mConnectSelectedPaint: Paint = Paint()
    var mGrayBgPaint: Paint = Paint()
    var mSchemeBgPaint: Paint = Paint()
    var mCurDayBgPaint: Paint = Paint()
    var mSchemeImagePaint: Paint = Paint()
    private val mDotPaint = Paint()

    /**
     * b is made non-bold here at construction and again in h(), so it holds even before h() runs.
     */
    init {
        b.isFakeBoldText = false
    }

    override fun h() {
        mRadius = context.resources.getDimension(R.dimen.dp_18).toInt()
        // Caps the radius at the smaller of q and p; e.g. if dp_18 resolves to 54 px with q = 48
        // and p = 60, mRadius becomes 48.
        if (mRadius > q.coerceAtMost(p)) {
            mRadius = q.coerceAtMost(p)
        }

        mSchemeImagePaint.isAntiAlias = true
        h.style = Paint.Style.FILL

        val font = TypefaceUtils.regularTypeface()
        mConnectSelectedPaint.style = Paint.Style.FILL
        mConnectSelectedPaint.color = WindowUtils.getColor(R.color.color_0075FF, context)
        // Alpha 127 of 255 makes the joining bands about half transparent.
        mConnectSelectedPaint.alpha = 127


        // One text size and typeface are shared by b, c, l and j below, so every day number
        // renders at the same size.
        val textSize = context.resources.getDimension(R.dimen.sp_16)

        mSchemeBgPaint.style = Paint.Style.FILL
        mSchemeBgPaint.isAntiAlias = true

        mGrayBgPaint.style = Paint.Style.FILL
        mGrayBgPaint.isAntiAlias = true

        mCurDayBgPaint.style = Paint.Style.FILL
        mCurDayBgPaint.isAntiAlias = true
        mCurDayBgPaint.color = Color.BLACK


        // Fill used by l() when the day's e flag is false and it has no scheme.
        mGrayBgPaint.color = WindowUtils.getColor(R.color.color_2C2C2E, context)


        b.color = WindowUtils.getColor(R.color.gray_999, context)
        b.textSize = textSize
        b.typeface = font
        b.isFakeBoldText = false

        c.color = WindowUtils.getColor(R.color.gray_999, context)
        c.typeface = font
        c.isFakeBoldText = false
        c.textSize = textSize

        l.typeface = font
        l.textSize = textSize
        l.color = Color.WHITE

        j.typeface = font
        j.textSize = textSize
        j.color = Color.WHITE
    }

    override fun k(canvas: Canvas, calendar: CalendarDay, x: Int) {
        // The centre sits q / 2 right of x; e.g. x = 200 and q = 60 give cx = 230.
        val cx = x + q / 2
        // the circles are drawn at the top of the cell
        val cy = mRadius
        var hasBeforeDay = false
        val start = CalendarUtils.getMonthStart(calendar.c())
        val weekStart = CalendarUtils.getWeekStart(calendar.c())
        // The previous day is checked only when getMonthStart(calendar.c()) is not less than
        // getWeekStart(calendar.c()); otherwise no band toward the previous day is drawn.
        if (start >= weekStart) {
            val preDay = ScreenUtils.getPrevDay(calendar)
            // A neighbour counts as selected when its toString() form is a key of a.h0, so the key
            // format in a.h0 must match CalendarDay.toString().
            hasBeforeDay = a.h0.containsKey(preDay.toString())
        }

        val weekEnd = CalendarUtils.getWeekEnd(calendar.c())
        val monthEnd = CalendarUtils.getMonthEnd(calendar.c())
        // Likewise, the next day is checked only when getWeekEnd is not past getMonthEnd.
        if (weekEnd <= monthEnd) {
            val nextDay = ScreenUtils.getNextDay(calendar)
            val hasNextDay = a.h0.containsKey(nextDay.toString())
            // connect to the selected next day
            if (hasNextDay) {
                // The band is as tall as the circle's diameter, 2 * mRadius, and runs from the
                // centre to x + q, or toward x when c() is true.
                val rect = if (c()) RectF(
                    cx.toFloat(),
                    cy - mRadius.toFloat(),
                    x.toFloat(),
                    cy + mRadius.toFloat()
                ) else RectF(
                    cx.toFloat(),
                    cy - mRadius.toFloat(),
                    x + q.toFloat(),
                    cy + mRadius.toFloat()
                )
                canvas.drawRect(rect, mConnectSelectedPaint)
            }
        }

        // connect to the selected previous day
        if (hasBeforeDay) {
            val rect = if (c()) RectF(
                x + q.toFloat(),
                cy - mRadius.toFloat(),
                cx.toFloat(),
                cy + mRadius.toFloat()
            ) else RectF(
                x.toFloat(),
                cy - mRadius.toFloat(),
                cx.toFloat(),
                cy + mRadius.toFloat()
            )
            canvas.drawRect(rect, mConnectSelectedPaint)
        }

        // The circle is drawn after the bands so it paints over the part of each band that lies
        // under it.
        val color = context.getColor(R.color.color_0075FF)
        h.color = color
        canvas.drawCircle(
            cx.toFloat(),
            cy.toFloat(),
            mRadius.toFloat(),
            h
        )
    }

    override fun l(
        canvas: Canvas,
        calendar: CalendarDay,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cx = x + q / 2f
        val cy = mRadius.toFloat()
        // Baseline is r minus the gap between p / 2 and the radius, minus 0.5 dp; e.g. p = 100 and
        // mRadius = 36 give ty = r - 14 - 0.5 dp.
        val ty = r - (p / 2f - mRadius) - RtlUtils.dpToPx(0.5f)


        val isInRange = b(calendar)
        d()

        // A new gradient is built on every call because its end points, cx ± mRadius, move with
        // each cell; outside them the colours are clamped.
        mSchemeBgPaint.shader = LinearGradient(
            cx - mRadius, cy, cx + mRadius, cy, intArrayOf(
                resources.getColor(R.color.color_449BF0), resources.getColor(
                    R.color.color_006EEB
                )
            ), null, Shader.TileMode.CLAMP
        )
        // When the day's e flag is set, the background is black or the gradient, and a dot of 2.5
        // dp radius is drawn with its centre 7 dp below the circle's bottom edge.
        if (calendar.e) {
            if (!hasScheme) {
                canvas.drawCircle(
                    cx, cy, mRadius.toFloat(),
                    mCurDayBgPaint
                )

            } else {
                canvas.drawCircle(
                    cx, cy, mRadius.toFloat(),
                    mSchemeBgPaint
                )
            }

            // dot under the current day
            val color = resources.getColor(R.color.color_0075FF)
            mDotPaint.color = color
            canvas.drawCircle(
                cx,
                cy + mRadius + RtlUtils.dpToPx(7),
                RtlUtils.dpToPx(2.5),
                mDotPaint
            )
        } else {
            if (!hasScheme) {
                canvas.drawCircle(
                    cx, cy, mRadius.toFloat(),
                    mGrayBgPaint
                )

            } else {
                canvas.drawCircle(
                    cx, cy, mRadius.toFloat(),
                    mSchemeBgPaint
                )
            }
        }

        // Selected days always use k and return early, skipping every scheme and flag check below.
        if (isSelected) {
            canvas.drawText(
                calendar.c.toString(), cx - RtlUtils.dpToPx(0.5), ty,
                k
            )
            return
        }

        // The hasScheme branch draws and returns on its own, so paint only ever comes from the
        // else branch.
        val paint = if (hasScheme) {
            // Schemed days use j only when d is set and b(calendar) returned true; all others fall
            // back to c.
            val sp = if (calendar.d && isInRange) {
                j
            } else {
                c
            }
            canvas.drawText(
                calendar.c.toString(), cx - RtlUtils.dpToPx(0.5), ty,
                sp
            )
            return
        } else {
            if (calendar.e) {
                l
            } else {
                if (calendar.d && isInRange) {
                    val color = context.getColor(R.color.gray_999)
                    b.color = color
                    b
                } else {
                    c
                }
            }
        }
        // Unschemed days are drawn at cx itself, without the 0.5 dp left shift used for selected
        // and schemed days.
        canvas.drawText(
            calendar.c.toString(),
            cx,
            ty,
            paint
        )
    }

    override fun onClick(v: View?) {

    }
}
