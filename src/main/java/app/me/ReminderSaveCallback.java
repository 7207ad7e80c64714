/*
 * Callback for the repeat dialog: on success it appends the edited item to the activity's reminder
 * list, saves it through the adapter, points the adapter at that list and redraws, then persists
 * and reschedules. A false result changes nothing.
 */
package app.me;

import com.android.utils.reminder.ReminderItem;
import com.zaldadex.workout.framework.feature.me.ReminderSetActivity;

import reminder.ReminderScheduler;
import reminder.ReminderStore;

public final class ReminderSaveCallback implements ReminderAdapter.ReminderDismissListener {

    public final ReminderSetActivity activity;
    public final ReminderItem item;

    public ReminderSaveCallback(ReminderSetActivity activity, ReminderItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void onResult(boolean success) {
        ReminderSetActivity activity = this.activity;
        ReminderItem item = this.item;
        if (success) {
            // The item is appended each time onResult(true) runs, so a repeated call adds it
            // twice.
            activity.reminderList.add(item);

            ReminderAdapter adapter = activity.reminderAdapter;
            if (adapter != null) {
                adapter.saveReminders(activity.reminderList);
            }

            // The adapter is read again, so each step is skipped on its own when it is null.
            ReminderAdapter adapter2 = activity.reminderAdapter;
            if (adapter2 != null) {
                adapter2.reminders = activity.reminderList;
                adapter2.notifyDataSetChanged();
            }

            // Persists the reminders and reschedules their alarms
            ReminderStore.persistReminders(activity, activity.reminderList);
            ReminderScheduler.reschedule(activity);
        }
    }
}
