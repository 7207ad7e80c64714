package com.google.android.gms.internal.ads;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.ranges.LongRange;

/**
 * The app's date and time helpers: day, week and month bounds in milliseconds of the default time
 * zone (weeks begin on the locale's first day of the week), and a few display helpers.
 */
public final class DateTimeUtils {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private DateTimeUtils() {
    }

    /** Whether the default exercise videos for men (isMan) or women are already unpacked. */
    public static boolean isLiveActionVideoCopied(Context context, boolean isMan) {
        return liveaction.LiveActionVideoManager.isCopied(context, isMan);
    }

    private static Calendar dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        unnamed.CalendarExt.clearTime(calendar);
        return calendar;
    }

    /** Start of the day of time. */
    public static long startOfDay(long time) {
        return dayStart(time).getTimeInMillis();
    }

    /** Start of the day of time. */
    public static long getStartOfDay(long time) {
        return startOfDay(time);
    }

    /** Last millisecond of the day of time. */
    public static long endOfDay(long time) {
        Calendar calendar = dayStart(time);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /** Calendar days from the day of from to the day of to, e.g. 3 from Monday to Thursday. */
    public static int daysBetween(long from, long to) {
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24 * 3600 * 1000.0));
    }

    /** time moved by days days; mask bit 1 stands for the default of one day. */
    public static long addDaysDefault(long time, int days, int mask) {
        if ((mask & 1) != 0) {
            days = 1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTimeInMillis();
    }

    /** Start of the day days days before the day of time; mask bit 1 stands for the default of one day. */
    public static long startOfDayBeforeDefault(long time, int days, int mask) {
        if ((mask & 1) != 0) {
            days = 1;
        }
        Calendar calendar = dayStart(time);
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTimeInMillis();
    }

    /** Start of the day days days before the day of time. */
    public static long startOfDayBefore(long time, int days) {
        return startOfDayBeforeDefault(time, days, 0);
    }

    /** time moved back by hours hours; mask bit 1 stands for the default of one hour. */
    public static long minusHoursDefault(long time, int hours, int mask) {
        if ((mask & 1) != 0) {
            hours = 1;
        }
        return time - hours * 3600000L;
    }

    /** Whole hours from time until now, at least 1 (for "x hours ago"). */
    public static int hoursSince(long time) {
        return (int) Math.max(1L, (System.currentTimeMillis() - time) / 3600000L);
    }

    /**
     * Date text of time in pattern; mask bit 1 stands for the default pattern ("MMM d, yyyy"), bit
     * 2 for the default of withTime (false), which adds the time of day.
     */
    public static String formatDateDefault(long time, String pattern, boolean withTime, int mask) {
        if ((mask & 1) != 0 || pattern == null) {
            pattern = "MMM d, yyyy";
        }
        if ((mask & 2) != 0) {
            withTime = false;
        }
        return new SimpleDateFormat(withTime ? pattern + " HH:mm" : pattern, Locale.getDefault()).format(time);
    }

    /** Start of the first day of the week of time. */
    public static long startOfWeek(long time) {
        Calendar calendar = dayStart(time);
        int back = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_YEAR, -back);
        return calendar.getTimeInMillis();
    }

    /** Last millisecond of the week of time. */
    public static long endOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startOfWeek(time));
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        return calendar.getTimeInMillis() - 1;
    }

    /** Position of the day of time in its week: 1 for the week's first day up to 7. */
    public static int dayOfWeekPosition(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7 + 1;
    }

    /** Short month name of time, for example "Dec", as shown under the first day of a month. */
    public static String shortMonthName(long time) {
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(time);
    }

    /** The week of time as a label, for example "Dec 14 - Dec 20". */
    public static String weekRangeLabel(long time) {
        SimpleDateFormat format = new SimpleDateFormat("MMM d", Locale.getDefault());
        return format.format(startOfWeek(time)) + " - " + format.format(endOfWeek(time));
    }

    /** time moved weeks weeks earlier: the paged lists go on from the week before the last one shown. */
    public static long minusWeeks(long time, int weeks) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(Calendar.WEEK_OF_YEAR, -weeks);
        return calendar.getTimeInMillis();
    }

    /** time moved weeks weeks earlier. */
    public static long subtractWeeks(long time, int weeks) {
        return minusWeeks(time, weeks);
    }

    /** The seven days of the week of time, each from its start to its last millisecond. */
    public static LongRange[] daysOfWeek(long time) {
        LongRange[] days = new LongRange[7];
        long day = startOfWeek(time);
        for (int i = 0; i < 7; i++) {
            long next = addDaysDefault(day, 1, 0);
            days[i] = new LongRange(day, next - 1);
            day = next;
        }
        return days;
    }

    /** Start of the first day of the month of time. */
    public static long startOfMonth(long time) {
        Calendar calendar = dayStart(time);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /** Month and year of time, as a label. */
    public static String monthYearLabel(long time) {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(time);
    }

    /**
     * Month and year of time, as a month title; abbreviated shortens the month name. Bit 1 of
     * mask leaves abbreviated at its default, false.
     */
    public static String monthTitleDefault(long time, boolean abbreviated, int mask) {
        if ((mask & 1) != 0) {
            abbreviated = false;
        }
        return abbreviated ? new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(time) : monthYearLabel(time);
    }

    /** Day of time as a label, for example "Tue, Dec 15". */
    public static String dayLabel(long time) {
        return new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(time);
    }

    /** Seconds as mm:ss. */
    public static String formatMinutesSeconds(int seconds) {
        return String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Seconds as mm:ss, where a context asks for it. */
    public static String formatMinutesSeconds(int seconds, android.content.Context context) {
        return formatMinutesSeconds(seconds);
    }

    /** Same as formatMinutesSeconds(seconds): the exercise and rest screens' name for it. */
    public static String formatSeconds(int seconds) {
        return formatMinutesSeconds(seconds);
    }

    /** Calories as shown in a title, rounded half up to one decimal: 12.25 gives 12.3. */
    public static double roundCalories(double calories) {
        return BigDecimal.valueOf(calories).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /** Day of the month of time, 1 to 31. */
    public static int getDayOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** Month of time, 1 (January) to 12. */
    public static int getMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MONTH) + 1;
    }

    /** Year of time. */
    public static int getYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    /** dp in pixels. */
    public static int dpToPx(Context context, float dp) {
        return app.tts.AppUtils.dpToPx(context, dp);
    }

    /** The user's country code (CountryResolver.getCountryCode) in upper case. */
    public static String getUpperCaseCountryCode(Context context) {
        return app.fit.CountryResolver.INSTANCE.getCountryCode(context).toUpperCase(Locale.ENGLISH);
    }

    /** The app's own intent action of that name: "<package>.name", e.g. "<package>.MainIntent". */
    public static String intentAction(Context context, String name) {
        return context.getPackageName() + "." + name;
    }
}
