package reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.android.utils.reminder.ReminderItem;

import java.util.Collections;
import java.util.List;

import app.backup.AppContextHolder;

/**
 * The workout reminders saved by ReminderStore, for screens that have no context at hand.
 */
public final class ReminderHelper {

    /** Shortens the exercise snooze to about a minute, for trying it out. */
    public static boolean isDebug = false;

    private ReminderHelper() {
    }

    /**
     * Arms a one-off broadcast of action, delayMillis from now, to the app's reminder receiver
     * (the one whose filter takes the action); id is its request code and extra.
     */
    public static void scheduleReminder(Context context, long delayMillis, String action, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis,
                reminderIntent(context, action, id));
    }

    /** Cancels the one-off reminder armed under id, for any of the snooze actions. */
    public static void cancelReminder(Context context, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        alarmManager.cancel(reminderIntent(context, "com.zj.lib.reminder.action.EXERCISE_SNOOZE", id));
        alarmManager.cancel(reminderIntent(context, "com.zj.lib.reminder.action.EXERCISE_SNOOZE_LATER", id));
    }

    /**
     * Addressed to the receiver class, as ReminderReceiverBase arms the snoozes of its "later"
     * buttons, so that the same alarm is armed and cancelled from either side.
     */
    private static PendingIntent reminderIntent(Context context, String action, int id) {
        Intent intent = new Intent(action);
        List<ResolveInfo> receivers = context.getPackageManager()
                .queryBroadcastReceivers(new Intent(action).setPackage(context.getPackageName()), 0);
        if (receivers.isEmpty()) {
            intent.setPackage(context.getPackageName());
        } else {
            intent.setClassName(context, receivers.get(0).activityInfo.name);
        }
        intent.putExtra("id", id);
        intent.putExtra("packageName", context.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, id, intent, flags);
    }

    /** The saved reminders; sorted by time of day when byTime, else in their saved order. */
    public static List<ReminderItem> getReminders(boolean byTime) {
        Context context = AppContextHolder.getContext();
        List<ReminderItem> reminders = ReminderStore.getReminders(context);
        if (byTime) {
            Collections.sort(reminders, (a, b) -> (a.hour * 60 + a.minute) - (b.hour * 60 + b.minute));
        }
        return reminders;
    }
}
