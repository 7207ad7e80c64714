/*
 * Records each picked calendar day as epoch milliseconds in the shared StepGoalState field,
 * replacing any earlier pick.
 */
package app.dialog2;

import com.cytevex.widget.picker.CalendarPickerView;

public final class DateSelectListener implements CalendarPickerView.OnDayPickedListener {
    public DateSelectListener() {
    }

    @Override
    public void onDayPicked(CalendarPickerView.Day day) {
        StepGoalState.selectedDateMillis = day.calendar.getTimeInMillis();
    }
}
