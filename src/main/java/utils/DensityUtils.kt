package utils

import android.content.Context

object DensityUtils {
    /** dp to whole pixels, rounded. */
    fun dp(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
