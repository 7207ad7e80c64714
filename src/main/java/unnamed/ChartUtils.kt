package unnamed

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Typeface
import android.view.View

/** A dashed line's effect: dashes and gaps of the given length. */
object DashPathUtils {
    @JvmStatic
    fun createDashPathEffect(length: Float): DashPathEffect = DashPathEffect(floatArrayOf(length, length), 0f)
}

object TypefaceUtils {
    @JvmStatic
    fun mediumTypeface(): Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
}

object StringUtils {
    /** The value rounded to a whole number. */
    @JvmStatic
    fun roundLongFormat(value: Double): String = Math.round(value).toString()
}

object TimeUtils {
    /** A duration in milliseconds as m:ss, or h:mm:ss from an hour on. */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(java.util.Locale.US, "%02d:%02d", m, s)
    }

    /** The current time in milliseconds. */
    @JvmStatic
    fun getNow(): Long = System.currentTimeMillis()

    /** As normalizeDay (the legacy calendar page's name). */
    @JvmStatic
    fun getDayStart(millis: Long): Long = normalizeDay(millis)

    /** The start (00:00 local time) of the day that holds millis. */
    @JvmStatic
    fun normalizeDay(millis: Long): Long = com.google.android.gms.internal.ads.DateTimeUtils.startOfDay(millis)
}

object DensityUtils {
    /** dp in pixels on this screen, rounded. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = app.tts.AppUtils.dpToPx(context, dp)

    /** Runs block on each click of view. */
    @JvmStatic
    fun setOnClick(view: View, block: () -> Unit) {
        view.setOnClickListener { block() }
    }
}
