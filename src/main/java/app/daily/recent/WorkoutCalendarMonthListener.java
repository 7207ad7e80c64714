/*
 * Month-change handler for the workout calendar that rewrites the month title and shows or hides
 * the two paging arrows. It holds the title view, the list of workout day timestamps, both arrows
 * and a today value fixed at construction. The previous arrow is hidden on the month of the last
 * workoutDays entry, and the next arrow is hidden on today's month.
 */
package app.daily.recent;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.WorkoutScreenHelper;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.cytevex.widget.calendarview.CalendarView;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutCalendarMonthListener implements CalendarView.OnMonthChangeListener {
    public final TextView monthTitle;
    public final List workoutDays;
    public final ImageView prevArrow;
    public final long todayMillis;
    public final ImageView nextArrow;

    public WorkoutCalendarMonthListener(TextView monthTitle, List workoutDays, ImageView prevArrow, long todayMillis, ImageView nextArrow) {
        this.monthTitle = monthTitle;
        this.workoutDays = workoutDays;
        this.prevArrow = prevArrow;
        this.todayMillis = todayMillis;
        this.nextArrow = nextArrow;
    }
    @Override
    public final void onMonthChange(int year, int month) {
        TextView monthTitle = this.monthTitle;
        List workoutDays = this.workoutDays;
        ImageView prevArrow = this.prevArrow;
        long todayMillis = this.todayMillis;
        ImageView nextArrow = this.nextArrow;
        // The title is the name from WorkoutScreenHelper.getMonthName, a space, then the year;
        // month is passed through unchanged, so its numbering is whatever the calendar reports.
        monthTitle.setText(WorkoutScreenHelper.getMonthName(month, false) + " " + year);
        // With an empty workoutDays list, neither arrow's visibility changes and only the title is
        // updated.
        if (!workoutDays.isEmpty()) {
            Object lastDay = CollectionsKt.last(workoutDays);
            Intrinsics.checkNotNullExpressionValue(lastDay, "workoutDays.last()");
            // prevArrow becomes INVISIBLE, keeping its layout space, when year and month equal
            // what DateTimeUtils.getYear and DateTimeUtils.getMonth give for the last entry of workoutDays.
            if (year == DateTimeUtils.getYear(((Number) lastDay).longValue())) {
                Object lastDayValue = CollectionsKt.last(workoutDays);
                Intrinsics.checkNotNullExpressionValue(lastDayValue, "workoutDays.last()");
                if (month == DateTimeUtils.getMonth(((Number) lastDayValue).longValue()))  {
                    prevArrow.setVisibility(4);
                } else {
                    prevArrow.setVisibility(0);
                }
            } else {
                // A different year makes prevArrow VISIBLE (0) whatever the month.
                prevArrow.setVisibility(0);
            }
            // Example: if todayMillis falls in the month being shown, nextArrow becomes INVISIBLE
            // (4), and any other month makes it VISIBLE (0). todayMillis is final, so it keeps the
            // value given at construction.
            if (year == DateTimeUtils.getYear(todayMillis) && month == DateTimeUtils.getMonth(todayMillis)) {
                nextArrow.setVisibility(4);
            } else {
                nextArrow.setVisibility(0);
            }
        }
    }
}
