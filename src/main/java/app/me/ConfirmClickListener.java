/*
 * Positive-button handler for the reminder dialog: it reports success to the callback, then saves
 * the adapter's list, redraws the list, persists the reminders and reschedules them.
 */
package app.me;

import android.content.Context;
import android.content.DialogInterface;

import reminder.ReminderScheduler;
import reminder.ReminderStore;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final ReminderAdapter adapter;
    public final ReminderAdapter.ReminderDismissListener callback;

    public ConfirmClickListener(ReminderAdapter adapter, ReminderAdapter.ReminderDismissListener listener) {
        this.adapter = adapter;
        this.callback = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReminderAdapter.ReminderDismissListener listener = this.callback;
        // A null callback is skipped; a non-null one must be a ReminderSaveCallback, since it is
        // cast without a check.
        if (listener != null) {
            ((ReminderSaveCallback) listener).onResult(true);
        }
        // This runs after the callback, which may already have saved the activity's list, so the
        // adapter's current list is saved again here.
        this.adapter.saveReminders(this.adapter.reminders);
        this.adapter.notifyDataSetChanged();
        ReminderAdapter adapter = this.adapter;
        Context context = adapter.context;
        ReminderStore.persistReminders(context, adapter.reminders);
        ReminderScheduler.reschedule(context);
    }
}
