/*
 * Draws a BMI scale: a rounded gradient bar, seven value labels along the bottom with white ticks
 * at the five inner ones, and, when bmiValue is above zero, a triangle or ring marker at the
 * value's point. onSizeChanged sets the bar length m and the gradient from the width, and onDraw
 * reads both, so drawing needs a size change first. indicatorType also sets the bar inset, which
 * only applies at the next size change.
 */
package com.zaldadex.workout.framework.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import unnamed.FontUtils
import unnamed.Interpolator
import unnamed.MathUtils
import unnamed.RtlUtils

class ReportBMIView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val a = Paint(Paint.ANTI_ALIAS_FLAG)
    private val b = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val c = Paint(Paint.ANTI_ALIAS_FLAG)
    private val d = Path()
    private val e = RectF()
    private val f = RtlUtils.y(8)
    private val g = RtlUtils.y(14)
    private val h = RtlUtils.y(12)
    private val i = RtlUtils.y(6)
    private val j = RtlUtils.y(11)
    private val k = RtlUtils.y(22)
    private val l = RtlUtils.y(12)
    /**
     * Bar length: view width minus one marker width; zero until onSizeChanged.
     */
    private var m = 0f //线段总长度
    private val n = RtlUtils.y(1)
    private val o = RtlUtils.y(9)
    /**
     * 0 draws a triangle marker, 1 a ring, anything else no marker.
     */
    private var p = 0
    private var q = 0 //文字高度
    private val r = intArrayOf(
        Color.parseColor("#2E9FFF"),
        Color.parseColor("#39DD96"),
        Color.parseColor("#FDE200"),
        Color.parseColor("#FAAB00"),
        Color.parseColor("#F82400")
    )
    private val s = floatArrayOf(81.7f / 1000, 203.5f / 1000, 461.5f / 1000, 645.8f / 1000, 1f)
    /**
     * Fraction of m where each label in u sits, index for index with standSheetBmi.
     */
    private val t = floatArrayOf(
        0f,
        106f / 1260, 276f / 1260, 560f / 1260,
        816f / 1260, 1052f / 1260, 1f
    )
    private val u = arrayOf("15", "16", "18.5", "25", "30", "35", "40")
    /**
     * onDraw draws a marker only when this is above zero.
     */
    private var v = 0f //正数载入BMI值但是BMI范围却不能超出七个分割点之间
    /**
     * BMI指示器样式
     *
     *     TRIANGLE = 0 三角
     *     CIRCLE = 1 圆
     */
    var indicatorType: Int
        get() = p
        set(value) {
            p = value
        }

    init {
        b.textSize = RtlUtils.A(12)
        b.typeface = FontUtils.J()
        b.color = Color.parseColor("#A7A7A7")
        b.textAlign = Paint.Align.LEFT
        c.color = Color.WHITE
        c.style = Paint.Style.FILL_AND_STROKE
    }

    var bmiValue: Float
        get() = v
        set(value) {
            v = RtlUtils.N(value)
            postInvalidate()
        }

    @SuppressLint("DrawAllocation", "CanvasSize")
    override fun onDraw(canvas: Canvas) {
        // These locals shadow fields: s is the label array u, c half the marker width, d the BMI
        // and e the triangle height.
        val bmi = b
        val s = u
        val shaper = c
        val r = p
        val a = j
        val g = this.g
        val c = (if (r == 0) g else a) / 2f //三角形上面底边和圆的半径
        val d = v //BMI值
        val e = h //三角形高度

        //最外层线段底板
        val linearLayerId = canvas.save()
        // Shifting by half a marker width, with m one marker width short of the view, leaves room
        // for a marker centred on either bar end.
        canvas.translate(c, i)
        try {
            canvas.drawRoundRect(0f, 0f, m, l, RtlUtils.y(10), RtlUtils.y(10), this.a)

            //从左上角(0,0)开始画分割点
            shaper.color = Color.WHITE
            for ((index1, v) in s.withIndex()) {
                val f = t[index1] * m
                // End labels align inward so their text stays in the view.
                bmi.textAlign =
                    if (index1 == 0) Paint.Align.LEFT else if (index1 == u.size - 1) Paint.Align.RIGHT else Paint.Align.CENTER
                canvas.drawText(v, f, canvas.height - i, bmi)
                if (index1 == 0 || index1 == u.size - 1) continue  //第一个与最后一个标志点不需要画
                val a = n / 2f
                val c = (l - o) / 2f
                val d = l / 2f + o / 2f
                val e = m / 2f
                canvas.drawRoundRect(f - a, c, f + a, d, e, e, shaper)
            }
        } finally {
            canvas.restoreToCount(linearLayerId) //恢复画布
        }
        //只有当bmi有值时，才会画下方图标
        if (d > 0) {
            val maxBmi = MathUtils.h(d, 15f, 40f)  //保证bmi限制在15 -- 40之间
            //遍历一波找到对应的两个分割区域
            val index = standSheetBmi.indexOfLast { it <= maxBmi }
            if (index == -1) return

            //支点
            val fulcrum = when (p) {
                0 -> {
                    c  //距左边长度为上面底的一半 = c
                }
                1 -> {
                    j / 2f
                }
                else -> {
                    0f
                }
            }

            //计算出支点area
            val area = if (index == u.size - 1) { //特殊判定右边
                m
            } else {
                // For 22 the inputs are the label point t[2] * m and the interval share (22 -
                // 18.5) / (25 - 18.5) of m, passed to Interpolator.b with t[3] and t[2].
                val rangeOfSie = t[index] * m  //分割的关键点距离左边长度
                val rangeOfChild = maxBmi - standSheetBmi[index]
                val rangeOfParent = standSheetBmi[index + 1] - standSheetBmi[index]
                val areaL = rangeOfChild / rangeOfParent * m
                Interpolator.b(t[index + 1], t[index], areaL, rangeOfSie)
            }
            val point = fulcrum + area

            val drawType = indicatorType
            if (drawType == 0) {
                this.d.reset()
                this.d.moveTo(point - c, 0f)
                this.d.lineTo(point + c, 0f)
                this.d.lineTo(point, e)
                this.d.close()
                shaper.color = Color.BLACK
                canvas.drawPath(this.d, shaper)
            } else if (drawType == 1) {
                val leftPoint = point - fulcrum
                val rightPoint = point + fulcrum
                this.e.set(leftPoint, 0f, rightPoint, k)
                val indexColor = FontUtils.u(d).first.toInt()
                shaper.color = indexColor
                val size = RtlUtils.y(3f)
                canvas.drawRoundRect(this.e, fulcrum, fulcrum, shaper)
                // Filling the inset rectangle white leaves a coloured border of that width.
                this.e.inset(size, size)
                shaper.color = Color.WHITE
                canvas.drawRoundRect(this.e, fulcrum, fulcrum, shaper)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Digit height is measured once and cached.
        if (q == 0) {
            val width = Rect()
            b.getTextBounds("8", 0, 1, width)
            q = width.height()
        }
        // Width asks for the screen width against the parent's spec; height ignores its spec and
        // sums bar offset, bar thickness, f and text height, truncated, plus one.
        setMeasuredDimension(
            View.resolveSize(maxOf(suggestedMinimumWidth, resources.displayMetrics.widthPixels), widthMeasureSpec),
            (i + l + f + q).toInt() + 1 //线段 + 支点 + 支点离线段的距离 + 标志点高度 + 标志点描边
        )
    }

    override fun onSizeChanged(width: Int, height: Int, pw: Int, ph: Int) {
        super.onSizeChanged(width, height, pw, ph)
        val shaper = if (p == 0) g else j
        m = width.toFloat() - shaper
        // Colours r at stops s, clamped beyond the ends; r and s must stay the same length.
        val linear = LinearGradient(
            shaper / 2f,
            l,
            width.toFloat() - shaper / 2f,
            l * 2f,
            r,
            s,
            Shader.TileMode.CLAMP
        )
        a.shader = linear
    }

    companion object {
        /**
         * Must keep u's order and count, since onDraw indexes these, t and u together.
         */
        val standSheetBmi = arrayOf(
            15f,
            16f,
            18.5f,
            25f,
            30f,
            35f,
            40f
        )
    }

}
