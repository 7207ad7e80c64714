/*
 * Converts between epoch milliseconds, Calendar objects and yyyymmdd long dates (year*10000 +
 * month*100 + day) in the device's default time zone. Week calculations turn a week-start setting
 * read from StepUtils into Calendar day numbers (setting + 1, so 0 is Sunday and 6 is Saturday).
 * They use these numbers to find a week's first day or how many days of the week have passed. Day
 * differences are found by subtracting midnights and rounding, so a 23- or 25-hour day still
 * counts as one. A lock guards three cached day values, which resetNowDate clears together.
 */
package com.zaldadex.pedometer.data;

import android.content.Context;

import com.zaldadex.pedometer.utils.StepUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    private static long todayDate;
    private static long todayStart;
    private static long todayEnd;
    private static final byte[] dateLock = new byte[0];

    public static final int DATE_MASK = 0xFFFFFFF;
    public static final int DATE_INFO_MASK = 0x7;
    public static final int DATE_MASK_SHIFT = 28;

    /**
     * Moves each date back to the first day of its week and compares the resulting yyyymmdd
     * values. Equal inputs return true at once.
     */
    public static boolean isSameWeekDate(Context context, long d1, long d2) {
        if (d1 == d2) {
            return true;
        }

        Calendar c1 = getCalByDate(d1);
        Calendar c2 = getCalByDate(d2);

        c1.add(Calendar.DAY_OF_YEAR, getFirstDateOfWeekIndex(context, c1.getTimeInMillis()));
        d1 = getDateByCal(c1);

        c2.add(Calendar.DAY_OF_YEAR, getFirstDateOfWeekIndex(context, c2.getTimeInMillis()));
        d2 = getDateByCal(c2);

        return d1 == d2;
    }

    public static long getDateByCal(Calendar c2) {
        // For example, year Y, month index 2 (the third month) and day 7 give Y*10000 + 307.
        // Calendar months start at 0, hence the +1.
        return c2.get(Calendar.YEAR) * 10000L + (c2.get(Calendar.MONTH) + 1) * 100L + c2.get(Calendar.DATE);
    }

    public static long getDateByTime(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return getDateByCal(cal);
    }

    /**
     * Splits a yyyymmdd value back into its fields. clear() zeroes the time fields first, so the
     * Calendar lands on local midnight of that day.
     */
    public static Calendar getCalByDate(long date) {
        int day = (int) (date % 100);
        int month = (int) (date / 100 % 100) - 1;
        int year = (int) (date / 10000 % 10000);

        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }


    /**
     * Get a the first day of week date index
     *
     * @param milliseconds in day
     */
    public static int getFirstDateOfWeekIndex(Context context, long milliseconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milliseconds);

        int day0fW = cal.get(Calendar.DAY_OF_WEEK);
        int firstDayWeekType = StepUtils.getFirstDayOfWeek(context);

        int index;
        switch (firstDayWeekType) {
            // Week starts on Saturday. Wednesday (4) gives -4, which lands on the Saturday before
            // it.
            case 6:
                if (day0fW == 7) {
                    return 0;
                }
                index = -day0fW;
                break;
            case 0:
                // Week starts on Sunday (1). Wednesday (4) gives -3.
                index = 1 - day0fW;
                break;
            case 1:
                // Week starts on Monday. A Sunday belongs to the week that began six days earlier,
                // and Wednesday gives 2 - 4 = -2.
                if (day0fW == 1) {
                    index = -6;
                } else {
                    index = 2 - day0fW;
                }
                break;
            default:
                // General case. A positive result means the start day comes later in the calendar
                // week, so 7 is subtracted to reach the previous occurrence instead. For example,
                // setting 5 (Friday, 6) on Tuesday (3) gives 3, which becomes -4.
                index = firstDayWeekType + 1 - day0fW;
                if (index > 0) {
                    index -= 7;
                }
        }
        return index;
    }

    /**
     * Returns 0 when today is Saturday and otherwise today's Calendar day number (1 to 6).
     */
    public static int getFirstDayOfWeekWhenTodayWeekEnd() {
        Calendar cal = Calendar.getInstance();
        int day0fW = cal.get(Calendar.DAY_OF_WEEK);
        if (day0fW == 7) {
            return 0;
        }
        return day0fW;
    }

    public static long getTodayZeroTime() {
        Calendar cal = Calendar.getInstance();
        DateUtils.updateTargetDayZeroTime(cal);
        return cal.getTimeInMillis();
    }

    public static long getNowDate() {
        Calendar cal = Calendar.getInstance();
        return getDateByCal(cal);
    }

    /**
     * Get startDay and EndDay millisecond's day difference
     * <br/>
     * e.g. getDays(x, x + 86400000L * 2) = 2
     */
    public static int getDays(long start, long end) {
        // Rounding absorbs daylight-saving shifts. A 25-hour span gives about 1.04, which rounds
        // to 1.
        return (int) Math.round((end - start) * 1.0 / (24 * 3600 * 1000));
    }

    /**
     * When a Calendar is passed in, it is changed in place and left at local midnight of the given
     * time.
     */
    public static long getDateZeroZone(long date, Calendar inputCal) {
        Calendar cal;
        if (inputCal == null) {
            cal = Calendar.getInstance();
        } else {
            cal = inputCal;
        }
        cal.setTimeInMillis(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static int getIntervalDay(long beforeTime, long afterTime) {
        return getIntervalDay(beforeTime, afterTime, null);
    }

    public static int getIntervalDay(long beforeTime, long afterTime, Calendar inputCal) {
        beforeTime = getDateZeroZone(beforeTime, inputCal);
        afterTime = getDateZeroZone(afterTime, inputCal);

        // Both times are first moved to their local midnights. Two moments a few minutes apart on
        // either side of midnight therefore count as 1 day.
        return (int) Math.round((afterTime - beforeTime) * 1.0 / (24 * 3600 * 1000));
    }

    public static Calendar updateTargetDayZeroTime(Calendar cal) {
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    /**
     * Reads the daylight-saving offset, in milliseconds, that applies five minutes before the
     * given time.
     */
    private static long getOffset(long time) {
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(time - (1000 * 60 * 5));
        return tempCal.get(Calendar.DST_OFFSET);
    }

    /**
     * Get a mills of days.
     */
    public static long getTargetDayTime(Calendar inputCal, int increaseDay) {

        // The input is cloned so the caller's Calendar is not moved.
        Calendar cal = (Calendar) inputCal.clone();
        cal.add(Calendar.DATE, increaseDay);

        return cal.getTimeInMillis();
    }

    /**
     * Returns local midnight of the yyyymmdd date shifted by dayRange days, which may be negative.
     */
    public static long getTargetDayZeroTime(long date, int dayRange) {
        Calendar cal = getCalByDate(date);
        cal.add(Calendar.DATE, dayRange);

        return cal.getTimeInMillis();
    }

    public static long getNextDayMills() {
        Calendar tempCal = Calendar.getInstance();
        return getNextDayMills(tempCal, 1);
    }

    /**
     * Changes the passed Calendar in place to midnight of its day, then adds increaseDay days.
     */
    public static long getNextDayMills(Calendar tempCal, int increaseDay) {
        tempCal.set(tempCal.get(Calendar.YEAR), tempCal.get(Calendar.MONTH), tempCal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        tempCal.set(Calendar.MILLISECOND, 0);

        tempCal.add(Calendar.DATE, increaseDay);
        return tempCal.getTimeInMillis();
    }

    public static int getNowDayMills(long startDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDate);
        int day = cal.get(Calendar.HOUR_OF_DAY);
        // Milliseconds elapsed since local midnight, built from the clock fields. For example,
        // 01:30:00.000 gives 5,400,000.
        return day * 60 * 60 * 1000 + (cal.get(Calendar.MINUTE)) * 60 * 1000 + cal.get(Calendar.SECOND) * 1000 + cal.get(Calendar.MILLISECOND);
    }

    public static int getWeekStartPassed(Context context, long date) {
        Calendar cal = DateUtils.getCalByDate(date);
        // Number of days of the current week already passed. With a Monday start (setting 1, day
        // 2), Wednesday (4) gives 2, and Sunday (1) gives -1, which wraps to 6.
        int day0fW = cal.get(Calendar.DAY_OF_WEEK) - (StepUtils.getFirstDayOfWeek(context) + 1);
        if (day0fW < 0) {
            day0fW += 7;
        }
        return day0fW;
    }

    /**
     * Same as getWeekStartPassed, but the week-start setting is passed in instead of being read
     * from StepUtils.
     */
    public static int getWeekStartPassedByIndex(int indexWeekStart, long date) {
        Calendar cal = DateUtils.getCalByDate(date);
        int day0fW = cal.get(Calendar.DAY_OF_WEEK) - (indexWeekStart + 1);
        if (day0fW < 0) {
            day0fW += 7;
        }
        return day0fW;
    }

    public static int getHourByTime(long time) {
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTimeInMillis(time);
        return tempCal.get(Calendar.HOUR_OF_DAY);
    }


    public static boolean inSameDay(Date date1, Date date2) {
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTime(date1);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTime(date2);

        // Days match only when both the year and the day of year match in the default time zone.
        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.DAY_OF_YEAR) == calDateB.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean inSameDay(Long time1, Long time2) {
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTimeInMillis(time1);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeInMillis(time2);

        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.DAY_OF_YEAR) == calDateB.get(Calendar.DAY_OF_YEAR);
    }


    private static long getTimeMillis(String time) {
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        try {
            date = f.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When parsing fails, date keeps its initial value, so the current time is returned.
        return date.getTime();
    }

    public static int getDiffDate(long date1, long date2) {
        Calendar cal1, cal2;
        cal1 = DateUtils.getCalByDate(date1);
        cal2 = DateUtils.getCalByDate(date2);

        // Subtracts the two midnights and rounds, so daylight-saving days still count as whole
        // days. The result is negative when date2 is earlier than date1.
        int days = (int) Math.round((cal2.getTimeInMillis() - cal1.getTimeInMillis()) * 1.0 / (1000 * 60 * 60 * 24));
        return days;
    }

    public static String getFullTimeDate(long date) {
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH);
        Date date2 = new Date();
        date2.setTime(date);
        return f.format(date2);
    }

    private static String getTimeDate(long time) {
        DateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = new Date();
        date.setTime(time);
        return f.format(date);
    }

    public static void resetNowDate() {
        // All three cached values are zeroed while holding dateLock, so code that also locks on it
        // never sees some cleared and others not.
        synchronized (dateLock) {
            todayDate = 0L;
            todayStart = 0L;
            todayEnd = 0L;
        }
    }

}
