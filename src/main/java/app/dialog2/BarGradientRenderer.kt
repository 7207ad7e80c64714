/*
 * Renders a bar chart with each bar drawn as a rounded, gradient-filled shape narrower than the
 * data's bar width. Highlighting draws nothing itself; it only records where a marker should sit.
 */
package app.dialog2

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.content.ContextCompat
import zalledex.armworkoutformen.armexercises.R
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class BarGradientRenderer(val context: Context, chart: BarDataProvider, animator: ChartAnimator, viewPortHandler: ViewPortHandler) : BarChartRenderer(chart, animator, viewPortHandler) {
    /**
     * For each visible highlighted entry, this stores the top center of its full-width bar as the
     * highlight's draw point; hidden data sets and entries not found are skipped.
     */
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = this.mChart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            if (set.isVisible) {
                val e = set.getEntryForXValue(high.x, high.y)
                if (e != null) {
                    val trans = mChart.getTransformer(set.axisDependency)
                    val bar = getBarRect(e, barData.barWidth, trans)
                    high.setDraw(bar.centerX(), bar.top)
                }
            }
        }
    }

    override fun drawExtras(c: Canvas) {
    }


    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = this.mChart.getTransformer(dataSet.axisDependency)
        // Bars are drawn at 80% of the data's bar width, so a width of 0.5 gives bars spanning 0.4
        // x-units, while drawHighlighted still measures with the full width.
        val barWidth = mChart.barData.barWidth * 0.8f
        for (j in 0 until dataSet.entryCount) {
            // left, top, right and bottom of the bar, in pixels
            val rectF = getBarRect(dataSet.getEntryForIndex(j), barWidth, trans)
            // Entries are walked in index order, taken as increasing x. Bars entirely left of the
            // viewport are skipped, and the first bar starting past its right edge stops the loop.
            if (!mViewPortHandler.isInBoundsLeft(rectF.right)) {
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(rectF.left)) {
                break
            }
            // The gradient runs diagonally from the bar's top-left to its bottom-right between two
            // color resources, so it is rebuilt for every bar from that bar's own coordinates.
            val gradient = LinearGradient(
                rectF.left, rectF.top, rectF.right, rectF.bottom,
                ContextCompat.getColor(context, R.color.gradient_end), ContextCompat.getColor(context, R.color.calories_chart_end),
                Shader.TileMode.CLAMP)

            // A radius of half the width rounds all four corners, e.g. a 20 px wide bar gets 10 px
            // radii so its ends become semicircles.
            val radius = rectF.width() / 2
            val path = Path()
            //设置四个圆角半径
            val rad = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            path.addRoundRect(rectF, rad, Path.Direction.CW)
            // The shared render paint keeps this shader until the next bar replaces it.
            mRenderPaint.shader = gradient

            c.drawPath(path, mRenderPaint)
        }
    }
}
