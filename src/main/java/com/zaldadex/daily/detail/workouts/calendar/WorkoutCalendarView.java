package com.zaldadex.daily.detail.workouts.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The month calendar of the workout history (layout id calendarView). Only what the pager that
 * hosts it needs is here so far: it is a view that can be found and measured on screen.
 */
public class WorkoutCalendarView extends FrameLayout {
    public WorkoutCalendarView(Context context) {
        super(context);
    }

    public WorkoutCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
