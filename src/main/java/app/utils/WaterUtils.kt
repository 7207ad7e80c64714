package app.utils

import java.util.Calendar

/**
 * Day keys of water records.
 */
object WaterUtils {

    /**
     * The calendar's date as one number, yyyyMMdd: 15 December 2026 gives 20261215.
     */
    @JvmStatic
    fun getDay(calendar: Calendar): Long {
        return calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L + calendar.get(Calendar.DAY_OF_MONTH)
    }
}
