/*
 * Formats chart values so that whole numbers print without a decimal point and other values round
 * to at most one decimal digit with English separators. For example, 3.0 prints "3", 3.46 prints
 * "3.5" and 120.0 prints "120".
 */
package app.format

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class RoundedValueFormatter() : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val valueString = if (value == Math.round(value).toFloat()) // If decimal == .0
        {
            Math.round(value).toString()
        } else // If decimal != .0
        {
            try {
                val formatter: DecimalFormat =
                    NumberFormat.getInstance(Locale.ENGLISH) as DecimalFormat
                formatter.applyPattern("###.#")
                formatter.format(value.toDouble())
            } catch (e: Exception) {
                // If formatting fails, the value is shown as an empty string.
                e.printStackTrace()
                ""
            }
        }

        return valueString
    }
}
