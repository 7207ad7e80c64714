package app.dialog2

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import app.database.ColorUtil
import zalledex.armworkoutformen.armexercises.R
import com.cytevex.widget.workoutchart.WorkoutBarDataSet
import c8.BarEntry
import e8.Highlight
import f8.ChartAnimator
import g8.IDataSet
import k8.BaseBarRenderer
import m8.ViewPortHandler
import z7.BarDataProvider

/**
 * Draws each visible bar as a rounded rectangle filled with a two-colour linear gradient running
 * from the bar's top-left corner to its bottom-right corner.
 */
class BarGradientRenderer(val context: Context, animator: ChartAnimator, chart: BarDataProvider, viewPortHandler: ViewPortHandler) : BaseBarRenderer(animator, chart, viewPortHandler) {
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = this.chart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex) as WorkoutBarDataSet
            val e: BarEntry?
            if (set.isVisible) {
                e = set.getEntryForXValue(high.x, high.y) as BarEntry?
                if (this.isInBounds(e, set)) {
                    val trans = chart.getTransformer(set.axisDependency)
                    drawRoundedBar(e!!.x, e.y, 0f, barData.barWidth / 2f, trans)
                    drawHighlightLine(high, highlighter)
                }
            }
        }
    }

    override fun drawExtras(c: Canvas) {
    }


    override fun drawDataSet(c: Canvas, dataSet: IDataSet, index: Int) {
        val trans = this.chart.getTransformer(dataSet.axisDependency)
        val barBuffers = barBuffers ?: return
        // Each data set uses the buffer at its own index, so the buffers must already hold at
        // least index + 1 entries.
        val buffer = barBuffers!![index]
        buffer.phaseX = 1f
        buffer.phaseY = 1f
        buffer.dataSetIndex = chart.getDataSetIndexFor(dataSet.axisDependency)
        // Bars are drawn at 80% of the configured width, so a bar width of 0.5 gives 0.4.
        buffer.barWidth = chart.barData.barWidth * 0.8f
        buffer.feed(dataSet)
        // After feeding, the buffer holds left, top, right and bottom for each bar, in that order,
        // converted here from values to pixels.
        trans.pointValuesToPixel(buffer.buffer)
        var j = 0
        while (j < buffer.buffer!!.size) {
            // Each bar takes four floats, so j always advances by 4 and reads j to j + 3.
            if (!viewPortHandler.isInBoundsRight(buffer.buffer!![j + 2])) {
                j += 4
                continue
            }
            if (!viewPortHandler.isInBoundsLeft(buffer.buffer!![j])) {
                break
            }
            val gradient = LinearGradient(
                buffer.buffer!![j], buffer.buffer!![j + 1],
                buffer.buffer!![j + 2], buffer.buffer!![j + 3],
                ColorUtil.getColor(context, R.color.gradient_end), ColorUtil.getColor(context, R.color.calories_chart_end),
                Shader.TileMode.CLAMP)

            val rectF = RectF(buffer.buffer!![j], buffer.buffer!![j + 1],
                    buffer.buffer!![j + 2], buffer.buffer!![j + 3])

            // A radius of half the width makes the ends fully round, so a bar 20 px wide gets a
            // radius of 10.
            val radius = rectF.width() / 2
            val path = Path()
            //设置四个圆角半径
            val rad = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            path.addRoundRect(rectF, rad, Path.Direction.CW)
            // The shader is set on the shared paint for each bar, so every bar gets a gradient
            // fitted to its own bounds.
            renderPaint.shader = gradient

            c.drawPath(path, renderPaint)

            j += 4
        }
    }
}
