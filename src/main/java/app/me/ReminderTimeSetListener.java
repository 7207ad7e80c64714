/*
 * Applies a picked hour and minute to one reminder, then saves the list, sorts it with
 * ReminderComparator, refreshes the rows, persists the list and reschedules. The adapter's shared
 * lastUpdateTime acts as a guard against repeated callbacks.
 */
package app.me;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

import app.fit.ReminderComparator;
import com.android.utils.reminder.ReminderItem;
import reminder.ReminderScheduler;
import reminder.ReminderStore;

import java.util.Collections;

public class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final ReminderAdapter adapter;
    public final ReminderItem reminder;

    public ReminderTimeSetListener(ReminderAdapter adapter, ReminderItem reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }
    @Override
    public void onTimeSet(TimePicker view, int hh, int mm) {


        // Ignore a repeated callback within one second
        long currentTime = System.currentTimeMillis();
        // For example, a call 400 ms after the last accepted one returns early. lastUpdateTime
        // starts at 0, so the first call passes.
        if ((currentTime - adapter.lastUpdateTime) < 1000){
            return;
        }else {
            adapter.lastUpdateTime = System.currentTimeMillis();
        }

        reminder.hour = hh;
        reminder.minute = mm;
        // The list is saved before it is sorted, so the stored JSON keeps the old order while
        // persistReminders receives the sorted list.
        adapter.saveReminders(adapter.reminders);
        Collections.sort(adapter.reminders, new ReminderComparator());
        adapter.notifyDataSetChanged();

        //   刷新提醒数据
        Context context = adapter.context;
        ReminderStore.persistReminders(context, adapter.reminders);
        ReminderScheduler.reschedule(context);

    }
}
