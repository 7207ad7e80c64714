package app.pedometer.util;

import android.content.Context;

import com.zaldadex.pedometer.utils.ReminderUtils;

/**
 * Handles a fired pedometer alarm job (ReminderUtils types): each alarm is one-shot, so the next
 * one of its type is armed again.
 */
public final class AlarmScheduler {

    private AlarmScheduler() {
    }

    public static void handleAlarm(Context context, int type) {
        switch (type) {
            // date changed
            case 10:
                ReminderUtils.updateDateChange(context);
                break;
            // daily step reminder
            case 15:
                ReminderUtils.updateOne(context, "key_reminder_switch", true, "key_reminder_day", 127L, "key_reminder_time", 830, 15);
                break;
            // water reminder
            case 20:
                ReminderUtils.updateWater(context);
                break;
            default:
                break;
        }
    }
}
