package com.zaldadex.workout.framework.model

import java.util.Calendar

/**
 * Moves the calendar to 00:00:00.000 of its current day.
 */
fun Calendar.setStartOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Moves the calendar back to the start of the first day (firstDayOfWeek) of its week and returns
 * that time.
 */
fun Calendar.startOfWeek(): Long {
    add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7))
    setStartOfDay()
    return timeInMillis
}

internal object DateUtils {
    /**
     * Calendar days from the day of time1 to the day of time2 (local midnights), e.g. 1 for
     * yesterday evening and this morning.
     */
    fun compareDay(time1: Long, time2: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time1
        calendar.setStartOfDay()
        val day1 = calendar.timeInMillis
        calendar.timeInMillis = time2
        calendar.setStartOfDay()
        return Math.round((calendar.timeInMillis - day1) / (24 * 3600 * 1000.0)).toInt()
    }
}
