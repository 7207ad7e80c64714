package unnamed

import android.content.res.Resources

/** Layout helpers of the screens. */
object RtlUtils {
    /** dp to pixels, on the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    /** A number as a float, for the chart's sizes. */
    @JvmStatic
    fun toFloatValue(value: Number): Float = value.toFloat()

    /** A text size for the chart's axes, which take it in dp. */
    @JvmStatic
    fun toTextSize(size: Float): Float = size

    /** value rounded half up to the given number of decimals. */
    @JvmStatic
    fun roundTo(value: Double, decimals: Int): Double =
        java.math.BigDecimal.valueOf(value).setScale(decimals, java.math.RoundingMode.HALF_UP).toDouble()
}
