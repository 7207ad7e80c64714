package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/** Draws each bar with rounded ends, filled top to bottom with the given gradient. */
class ChartRenderer(
    val context: Context,
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val colors: GradientColors
) : BarChartRenderer(chart, animator, viewPortHandler) {
    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        for (j in 0 until dataSet.entryCount) {
            val rect = getBarRect(dataSet.getEntryForIndex(j), mChart.barData.barWidth, trans)
            if (rect.height() <= 0f) {
                continue
            }
            mRenderPaint.shader = LinearGradient(rect.left, rect.top, rect.left, rect.bottom,
                colors.startColor, colors.endColor, Shader.TileMode.CLAMP)
            val radius = rect.width() / 2
            c.drawRoundRect(rect, radius, radius, mRenderPaint)
        }
    }
}
