package reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import notification.NotificationHelper;

/**
 * Receives the reminder alarms: a daily reminder (ACTION_REMINDER, armed by ReminderScheduler)
 * shows the reminder text and arms the next one; an exercise snooze (ACTION_EXERCISE_SNOOZE, set
 * when a session is quit with snooze) shows the start-workout reminder. Their "later" buttons
 * close the notification and bring it back after SNOOZE_DELAY.
 */
public abstract class ReminderReceiverBase extends BroadcastReceiver {

    public static final String ACTION_REMINDER = ReminderScheduler.ACTION_REMINDER;
    public static final String ACTION_REMINDER_LATER = "com.zj.lib.reminder.action.REMINDER_LATER";
    public static final String ACTION_EXERCISE_SNOOZE = "com.zj.lib.reminder.action.EXERCISE_SNOOZE";
    public static final String ACTION_EXERCISE_SNOOZE_LATER = "com.zj.lib.reminder.action.EXERCISE_SNOOZE_LATER";
    /** The exercise snooze reminder's id and request code. */
    public static final int EXERCISE_SNOOZE_ID = 3;
    /** 30 minutes, as the quit-with-snooze delay. */
    public static final long SNOOZE_DELAY = 1800000L;

    public abstract boolean isReminderEnabled();

    public abstract void showReminder(Context context, int id);

    public abstract void showReminderWithText(Context context, int id);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null || intent.getAction() == null) {
            return;
        }
        int id = intent.getIntExtra("id", EXERCISE_SNOOZE_ID);
        switch (intent.getAction()) {
            case ACTION_REMINDER:
                ReminderScheduler.reschedule(context);
                if (isReminderEnabled()) {
                    showReminderWithText(context, id);
                }
                break;
            case ACTION_REMINDER_LATER:
                // The reminder shown may be any daily one (its index) or an earlier snoozed one.
                NotificationHelper.cancelReminders(context);
                NotificationManagerCompat.from(context).cancel(id);
                schedule(context, ACTION_REMINDER, id);
                break;
            case ACTION_EXERCISE_SNOOZE:
                showReminder(context, EXERCISE_SNOOZE_ID);
                break;
            case ACTION_EXERCISE_SNOOZE_LATER:
                NotificationManagerCompat.from(context).cancel(EXERCISE_SNOOZE_ID);
                schedule(context, ACTION_EXERCISE_SNOOZE, EXERCISE_SNOOZE_ID);
                break;
            default:
                break;
        }
    }

    /** Arms a one-off broadcast of the action to this receiver, SNOOZE_DELAY from now. */
    private void schedule(Context context, String action, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        intent.putExtra("id", id);
        intent.putExtra("packageName", context.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + SNOOZE_DELAY, pendingIntent);
    }
}
