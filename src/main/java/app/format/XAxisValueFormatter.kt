package app.format

import com.github.mikephil.charting.formatter.ValueFormatter
import com.zaldadex.daily.view.weightchart.WeightChartLayout

/**
 * Labels the weight chart's x axis with the day of mXVals at each position; a position outside
 * the list gets no label.
 */
class XAxisValueFormatter(private val chartLayout: WeightChartLayout) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return chartLayout.mXVals?.getOrNull(value.toInt()) ?: ""
    }
}
