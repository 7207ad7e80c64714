/*
 * Formats chart axis values so that whole numbers print without a decimal point and other values
 * go through an English-locale DecimalFormat with at most one fractional digit.
 */
package app.dialog2

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.util.Locale

class AxisValueFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        var s: String
        // For example, 3.0 prints as "3", while 2.46 takes the pattern "#0.#" and prints as "2.5";
        // if formatting throws, the label stays empty.
        if (value == Math.round(value).toFloat()) {
            s = "" + Math.round(value)
        } else {
            s = ""
            try {
                //小数位数控制
                val mDecimalFormat =
                    DecimalFormat.getInstance(Locale.ENGLISH) as DecimalFormat
                mDecimalFormat.applyPattern("#0.#")
                s = mDecimalFormat.format(value.toDouble())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return s
    }
}
