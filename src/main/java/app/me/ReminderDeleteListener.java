/*
 * Confirm handler for deleting one reminder. It removes the reminder from the adapter's list and
 * saves the list. Then it refreshes the rows, persists the list and reschedules.
 */
package app.me;

import android.content.Context;
import android.content.DialogInterface;

import com.android.utils.reminder.ReminderItem;

import reminder.ReminderScheduler;
import reminder.ReminderStore;

public class ReminderDeleteListener implements DialogInterface.OnClickListener {

    public final ReminderAdapter adapter;
    public final ReminderItem reminder;

    public ReminderDeleteListener(ReminderAdapter adapter, ReminderItem reminder) {

        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // List.remove uses equals. If the item is no longer in the list, nothing is removed, but
        // the save, refresh and reschedule still run.
        adapter.reminders.remove(reminder);
        adapter.saveReminders(adapter.reminders);
        adapter.notifyDataSetChanged();

        //   刷新提醒数据
        Context context = adapter.context;
        ReminderStore.persistReminders(context, adapter.reminders);
        ReminderScheduler.reschedule(context);
    }

}
