/*
 * Formats calorie values shown on the bars: whole numbers print without decimals, and others print
 * through an English-locale DecimalFormat with at most one fractional digit.
 */
package app.dialog2

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DecimalFormat
import java.util.Locale

class CalorieValueFormatter : ValueFormatter() {

    /**
     * @param f 数值
     * @return
     * 要显示的信息
     */
    override fun getFormattedValue(f: Float): String {
        var s: String
        // For example, 120.0 prints as "120", while 87.34 goes through the pattern "#0.#" and
        // prints as "87.3"; an exception leaves an empty string.
        if (f == Math.round(f).toFloat()) {
            s = "" + Math.round(f)
        } else {
            s = ""
            try {
                //小数位数控制
                val mDecimalFormat =
                    DecimalFormat.getInstance(Locale.ENGLISH) as DecimalFormat
                mDecimalFormat.applyPattern("#0.#")
                s = mDecimalFormat.format(f.toDouble())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return s
    }
}
