/*
 * Holds one calendar day (year, month counted from 1, day) along with display flags, a count, and
 * an optional note or list of schemes. Ordering and the text form are tied together: compareTo
 * compares toString results, which pad month and day to two digits. So changing the string format
 * changes sort order. equals compares only year, month and day, ignoring notes and flags.
 */
package app.calendar2;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.cylalor.explore.module.ExploreUtils;

/**
 * 日历数据
 *
 */

public final class CalendarDate implements Serializable, Comparable<CalendarDate> {

    public final static class Scheme implements Serializable {
    }

    public int year;
    public int month;
    public int day;     // 日。 从1开始

    public int count;

    public boolean marked;

    public boolean selected;

    public List<Scheme> schemes;

    public int scheme;
    public String note;
    public String label;

    /**
     * The list is created on the first add, so schemes stays null until then; hasScheme treats
     * null and empty alike.
     */
    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    @Override
    public int compareTo(CalendarDate compareDate) {
        // A null argument sorts before any date.
        if (compareDate == null) return 1;
        // String order matches date order only while both years have the same number of digits, as
        // in the 1900–2099 range that isValid accepts.
        return this.toString().compareTo(compareDate.toString());
    }

    public long toMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar months start at 0, hence month - 1.
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        return ExploreUtils.calendarTimeMillis(calendar, Calendar.HOUR_OF_DAY, 12, Calendar.MINUTE, 0);
    }

    @Override
    public boolean equals(Object target) {
        // && binds tighter than ||, so the same-date test is simply ORed with super.equals.
        return target != null
                && target instanceof CalendarDate
                && ((CalendarDate) target).year == year
                && ((CalendarDate) target).month == month
                && ((CalendarDate) target).day == day || super.equals(target);
    }

    public boolean hasScheme() {
        return (schemes != null && schemes.size() != 0) || !TextUtils.isEmpty(note) ;
    }

    /**
     * The day is capped at 31 whatever the month, so month 2 with day 31 still passes.
     */
    public boolean isValid() {
        return year > 0
                & month > 0
                & day > 0
                & day <= 31
                & month <= 12
                & year >= 1900
                & year <= 2099;
    }

    public boolean isSameMonth(CalendarDate date) {
        // Day is ignored, and date must be non-null.
        return year == date.year & month == date.month;
    }

    public final void copyFrom(CalendarDate date, String other) {
        if (date == null) return;
        // When the source note is null or empty, other is used instead. The schemes list reference
        // is shared, not copied.
        this.note = TextUtils.isEmpty(date.note) ? other : date.note;
        this.scheme = date.scheme;
        this.schemes = date.schemes;
    }

    @Override
    public String toString() {
        // Month 3 with day 5 gives "03" and "05", so a four-digit year yields eight characters.
        return year + "" + (month < 10 ? "0" + month : month) + "" + (day < 10 ? "0" + day : day);
    }
}
