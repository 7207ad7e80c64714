package reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.android.utils.reminder.ReminderItem;

import java.util.Calendar;
import java.util.List;

/**
 * Arms one alarm per switched-on reminder, at its next time on one of its week days. The alarm is
 * a broadcast to the app's reminder receiver with action ACTION_REMINDER and the reminder's index
 * as extra "id"; reschedule cancels the alarms it armed before.
 */
public final class ReminderScheduler {

    public static final String ACTION_REMINDER = "com.zj.lib.reminder.action.REMINDER";
    public static final String RECEIVER = "com.zaldadex.workout.framework.feature.reminder.MyReminderReceiver";
    /** Request codes of reminder alarms start here, clear of the snooze codes (3 and below). */
    public static final int REQUEST_BASE = 100;
    private static final String KEY_ARMED = "reminders_armed";

    private ReminderScheduler() {
    }

    public static void reschedule(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(ReminderStore.PREFS_NAME, Context.MODE_PRIVATE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        int armed = prefs.getInt(KEY_ARMED, 0);
        for (int i = 0; i < armed; i++) {
            alarmManager.cancel(pendingIntent(context, i));
        }
        List<ReminderItem> reminders = ReminderStore.getReminders(context);
        long now = System.currentTimeMillis();
        for (int i = 0; i < reminders.size(); i++) {
            long time = nextTime(reminders.get(i), now);
            if (time > 0) {
                arm(alarmManager, time, pendingIntent(context, i));
            }
        }
        prefs.edit().putInt(KEY_ARMED, reminders.size()).apply();
    }

    /**
     * The next time after now at the reminder's hour and minute on one of its days; 0 when it is
     * switched off or repeats on no day.
     */
    public static long nextTime(ReminderItem reminder, long now) {
        if (!reminder.isSelected) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, reminder.hour);
        calendar.set(Calendar.MINUTE, reminder.minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int day = 0; day < 8; day++) {
            int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (calendar.getTimeInMillis() > now && index < reminder.repeat.length && reminder.repeat[index]) {
                return calendar.getTimeInMillis();
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return 0;
    }

    private static PendingIntent pendingIntent(Context context, int id) {
        Intent intent = new Intent(ACTION_REMINDER);
        intent.setClassName(context, RECEIVER);
        intent.putExtra("id", id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, REQUEST_BASE + id, intent, flags);
    }

    private static void arm(AlarmManager alarmManager, long time, PendingIntent pendingIntent) {
        try {
            if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
