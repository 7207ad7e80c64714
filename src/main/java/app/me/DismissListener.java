/*
 * Dismiss handler that reports false to the reminder callback; the adapter argument is accepted
 * but not stored.
 */
package app.me;

import android.content.DialogInterface;

/**
 * Tells the callback that the reminder dialog was closed without confirming.
 */
public class DismissListener implements DialogInterface.OnDismissListener {

    public final ReminderAdapter.ReminderDismissListener callback;

    public DismissListener(ReminderAdapter adapter, ReminderAdapter.ReminderDismissListener listener) {
        this.callback = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ReminderAdapter.ReminderDismissListener listener = this.callback;
        // A null callback does nothing; otherwise it must be a ReminderSaveCallback, whose
        // onResult ignores false.
        if (listener != null) {
            ((ReminderSaveCallback) listener).onResult(false);
        }

    }
}
