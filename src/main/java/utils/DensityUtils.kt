package utils

import android.content.Context

object DensityUtils {
    /** dp to whole pixels, rounded. */
    fun dp(context: Context, dp: Float): Int = app.tts.AppUtils.dpToPx(context, dp)
}
