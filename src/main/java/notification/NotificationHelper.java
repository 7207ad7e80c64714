package notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import reminder.ReminderReceiverBase;
import reminder.ReminderStore;

/**
 * Clears the workout reminder notifications once the app is opened from one.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    /**
     * Cancels the daily reminder notifications (shown under their index) and the exercise snooze
     * one.
     */
    public static void cancelNotification(Context context) {
        cancelReminders(context);
        NotificationManagerCompat.from(context).cancel(ReminderReceiverBase.EXERCISE_SNOOZE_ID);
    }

    /** Cancels the daily reminder notifications, shown under their index. */
    public static void cancelReminders(Context context) {
        NotificationManagerCompat notifications = NotificationManagerCompat.from(context);
        int count = ReminderStore.getReminders(context).size();
        for (int i = 0; i < count; i++) {
            notifications.cancel(i);
        }
    }
}
