package notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import reminder.ReminderStore;

/**
 * Clears the workout reminder notifications once the app is opened from one.
 */
public final class NotificationHelper {

    /** The id ReminderReceiverBase shows the exercise snooze notification under. */
    private static final int EXERCISE_SNOOZE_ID = 3;

    private NotificationHelper() {
    }

    /**
     * Cancels the daily reminder notifications (shown under their index) and the exercise snooze
     * one.
     */
    public static void cancelNotification(Context context) {
        NotificationManagerCompat notifications = NotificationManagerCompat.from(context);
        int count = ReminderStore.getReminders(context).size();
        for (int i = 0; i < count; i++) {
            notifications.cancel(i);
        }
        notifications.cancel(EXERCISE_SNOOZE_ID);
    }
}
