package reminder;

import android.content.Context;

import com.android.utils.reminder.ReminderItem;

import java.util.Collections;
import java.util.List;

import app.backup.AppContextHolder;

/**
 * The workout reminders saved by ReminderStore, for screens that have no context at hand.
 */
public final class ReminderHelper {

    private ReminderHelper() {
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
