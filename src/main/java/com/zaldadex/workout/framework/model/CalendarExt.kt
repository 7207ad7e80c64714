package com.zaldadex.workout.framework.model

import java.util.Calendar
import unnamed.clearTime

/**
 * Moves the calendar to 00:00:00.000 of its current day.
 */
fun Calendar.setStartOfDay() = clearTime()

/**
 * Moves the calendar back to the start of the first day (firstDayOfWeek) of its week and returns
 * that time.
 */
fun Calendar.startOfWeek(): Long {
    add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7))
    setStartOfDay()
    return timeInMillis
}
