/*
 * Handles clicks on the calendar's month buttons. It moves the WorkoutCalendarView one month, then
 * tells the WorkoutHistoryFragment's adapter to redraw its whole list.
 */
package com.zaldadex.daily.detail.workouts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.daily.detail.workouts.calendar.WorkoutCalendarView;

// index 0 moves the calendar to the next month, index 1 to the previous one
public final class CalendarNavListener implements View.OnClickListener {
  public final int index;
  public final Object fragment;
  public final Object calendarView;

  @Override
  public final void onClick(View it) {
    // Both fields are typed Object, so the casts to WorkoutCalendarView and WorkoutHistoryFragment
    // happen only at click time and fail then if other objects were passed. Any index other than 0
    // or 1 throws.
    if (this.index != 0) {
      if (this.index != 1) {
        throw (RuntimeException) null;
      } else {
        CalendarNavListener calendarNavListener = this;
        ((WorkoutCalendarView) calendarNavListener.calendarView).showPreviousMonth(true);
        RecyclerView.Adapter adapter = ((WorkoutHistoryFragment) calendarNavListener.fragment).mAdapter;
        // mAdapter stays null until the fragment's first list load has run, so an early click
        // moves the month without a list redraw.
        if (adapter != null) {
          adapter.notifyDataSetChanged();
          return;
        }
      }
    } else {
      CalendarNavListener calendarNavListener = this;
      ((WorkoutCalendarView) calendarNavListener.calendarView).showNextMonth(true);
      RecyclerView.Adapter adapter = ((WorkoutHistoryFragment) calendarNavListener.fragment).mAdapter;
      if (adapter != null) {
        adapter.notifyDataSetChanged();
        return;
      }
    }

  }

  public CalendarNavListener(int index, Object fragment, Object calendarView) {
    this.index = index;
    this.fragment = fragment;
    this.calendarView = calendarView;
  }
}
