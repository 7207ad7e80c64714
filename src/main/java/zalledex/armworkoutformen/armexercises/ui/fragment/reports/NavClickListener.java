/*
 * Handles a month-arrow click on the workout calendar. It scrolls the WorkoutCalendarView one
 * month forward or back, then calls notifyDataSetChanged on the owning CalendarFragment's adapter
 * so the history list is bound again.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.daily.detail.workouts.calendar.WorkoutCalendarView;

public final class NavClickListener implements View.OnClickListener {

    public final int action;

    /**
     * Both references are typed Object and cast on each click, so a value of the wrong type fails
     * with ClassCastException only when the arrow is clicked.
     */
    public final Object fragment;

    public final Object calendarView;

    public NavClickListener(int action, Object fragment, Object calendarView) {
        this.action = action;
        this.fragment = fragment;
        this.calendarView = calendarView;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.Adapter adapter;
        // Action 0 scrolls to the next month and 1 to the previous one; any other value reaches
        // throw null, which raises NullPointerException.
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                ((WorkoutCalendarView) this.calendarView).scrollToPre(true);
                adapter = ((CalendarFragment) this.fragment).adapter;
                // When the adapter is null only the notify is skipped; the scroll has already
                // happened.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                throw null;
            }
        } else {
            ((WorkoutCalendarView) this.calendarView).scrollToNext(true);
            adapter = ((CalendarFragment) this.fragment).adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
