package unnamed

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

/** An axis label formatter given as a function of the value and the axis. */
class AxisValueFormatter(private val format: (Float, AxisBase?) -> String) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String = format(value, axis)
}
