/*
 * Click handler that pages the workout calendar back by calling scrollToPre(true) and then asks
 * the fragment's history list to redraw. The calendar and fragment are fixed at construction, but
 * historyAdapter is read from the fragment at each click, so an adapter assigned after
 * construction is still the one refreshed.
 */
package app.daily.recent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.daily.detail.workouts.calendar.WorkoutCalendarView;
import com.cytevex.widget.calendarview.CalendarView;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarCollapseListener implements View.OnClickListener {
    public final WorkoutCalendarView calendarView;
    public final WorkoutHistoryFragment fragment;


    public CalendarCollapseListener(WorkoutCalendarView calendarView, WorkoutHistoryFragment fragment) {
        this.calendarView = calendarView;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CalendarView calendarView = this.calendarView;
        WorkoutHistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        calendarView.scrollToPre(true);
        RecyclerView.Adapter adapter = fragment.historyAdapter;
        // When historyAdapter is null the calendar still pages back and no list refresh is
        // requested.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
