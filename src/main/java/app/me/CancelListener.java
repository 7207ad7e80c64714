/*
 * Cancel listener shared as one static INSTANCE; onCancel reads ReminderSetActivity.flags into a
 * local.
 */
package app.me;

import android.content.DialogInterface;

import com.zaldadex.workout.framework.feature.me.ReminderSetActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public static final CancelListener INSTANCE = new CancelListener();

    @Override
    public final void onCancel(DialogInterface dialog) {
        int flags = ReminderSetActivity.flags;
    }
}
