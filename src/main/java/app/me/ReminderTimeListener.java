/*
 * Time-picker handler that writes the chosen hour and minute into the reminder item, then opens
 * the adapter's repeat dialog with a ReminderSaveCallback that finishes saving.
 */
package app.me;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.android.utils.reminder.ReminderItem;
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity;

public final class ReminderTimeListener implements TimePickerDialog.OnTimeSetListener {

    public final ReminderSetActivity activity;
    public final ReminderItem item;

    public ReminderTimeListener(ReminderSetActivity activity, ReminderItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onTimeSet(TimePicker picker, int hour, int minute) {

        ReminderSetActivity activity = this.activity;
        ReminderItem item = this.item;
        // Ignores a second callback arriving within one second of the last one
        if (System.currentTimeMillis() - activity.lastTimeSetMillis >= 1000) {
            activity.lastTimeSetMillis = System.currentTimeMillis();
            item.hour = hour;
            item.minute = minute;
            ReminderAdapter adapter = activity.reminderAdapter;
            // Without an adapter the time is still written to the item, but no dialog appears.
            if (adapter != null) {
                adapter.showRepeatDialog(item, new ReminderSaveCallback(activity, item));
            }
        }
    }
}
