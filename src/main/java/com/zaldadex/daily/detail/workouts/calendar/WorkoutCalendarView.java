package com.zaldadex.daily.detail.workouts.calendar;

import android.content.Context;
import android.util.AttributeSet;
import com.cytevex.widget.calendarview.CalendarView;

/**
 * The month calendar of the workout history and calendar pages (layout id calendarView).
 */
public class WorkoutCalendarView extends CalendarView {
    public WorkoutCalendarView(Context context) {
        super(context);
    }

    public WorkoutCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to the current month, before the days to mark are set again. */
    public void resetCalendar() {
        scrollToCurrent();
    }
}
