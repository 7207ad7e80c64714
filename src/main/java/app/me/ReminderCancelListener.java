/*
 * Cancel handler for the reminder time picker that ignores both its adapter argument and the
 * cancel event.
 */
package app.me;

import android.content.DialogInterface;

public class ReminderCancelListener implements DialogInterface.OnCancelListener {
    public ReminderCancelListener(ReminderAdapter adapter) {
    }

    @Override
    public void onCancel(DialogInterface arg0) {
    }
}
