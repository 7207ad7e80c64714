/*
 * Supplies the WorkoutCalendarView found by id inside the given WorkoutsViewPager, as a Function0
 * that WorkoutsViewPager wraps in LazyKt.lazy so the lookup runs only at first use.
 */
package com.zaldadex.daily.view;

import kotlin.jvm.internal.Lambda;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.daily.detail.workouts.calendar.WorkoutCalendarView;

import kotlin.jvm.functions.Function0;

public final class CalendarViewFinder extends Lambda implements Function0 {
    public final WorkoutsViewPager pager;

    public CalendarViewFinder(WorkoutsViewPager workoutsViewPager) {
        super(0);
        this.pager = workoutsViewPager;
    }

    @Override
    public Object invoke() {
        return (WorkoutCalendarView) this.pager.findViewById(R.id.calendarView);
    }
}
