/*
 * Click handler that scrolls the workout calendar forward one page with animation. It then asks
 * the fragment's history adapter to redraw, so the list follows the page now shown. It is the
 * forward counterpart of CalendarCollapseListener.
 */
package app.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.daily.detail.workouts.calendar.WorkoutCalendarView;
import com.cytevex.widget.calendarview.CalendarView;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarExpandListener implements View.OnClickListener {
	public final WorkoutCalendarView calendarView;
	public final CalendarFragment fragment;

	public CalendarExpandListener(WorkoutCalendarView calendarView, CalendarFragment fragment) {
		this.calendarView = calendarView;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		CalendarView calendarView = this.calendarView;
		CalendarFragment fragment = this.fragment;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		calendarView.scrollToNext(true);
		// historyAdapter can still be null before the list is set up; in that case only the
		// calendar scrolls and no redraw is requested.
		RecyclerView.Adapter adapter = fragment.historyAdapter;
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}
}
