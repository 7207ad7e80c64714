package reminder;

import static org.junit.Assert.assertEquals;

import com.android.utils.reminder.ReminderItem;

import org.junit.Test;

import java.util.Calendar;

/** When a reminder's alarm goes off: its next time on one of its week days. */
public class ReminderSchedulerTest {

    static long at(int dayOfWeek, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, 13, hour, minute, 0); // a Sunday
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, dayOfWeek - Calendar.SUNDAY);
        return calendar.getTimeInMillis();
    }

    @Test
    public void theNextTimeIsTheFirstRepeatDayAfterNow() {
        ReminderItem reminder = new ReminderItem(7, 5);
        long mondayNoon = at(Calendar.MONDAY, 12, 0);
        // every day: 07:05 has passed today, so tomorrow
        assertEquals(at(Calendar.TUESDAY, 7, 5), ReminderScheduler.nextTime(reminder, mondayNoon));
        // later the same day
        reminder.hour = 18;
        assertEquals(at(Calendar.MONDAY, 18, 5), ReminderScheduler.nextTime(reminder, mondayNoon));
        // only on Sundays: six days on
        reminder.repeat = new boolean[] {true, false, false, false, false, false, false};
        assertEquals(at(Calendar.SUNDAY, 18, 5) + 7 * 24 * 3600_000L, ReminderScheduler.nextTime(reminder, mondayNoon));
        // only on Mondays, the time just passed: a week on
        reminder.repeat = new boolean[] {false, true, false, false, false, false, false};
        reminder.hour = 12;
        reminder.minute = 0;
        assertEquals(at(Calendar.MONDAY, 12, 0) + 7 * 24 * 3600_000L, ReminderScheduler.nextTime(reminder, mondayNoon));
    }

    @Test
    public void aReminderSwitchedOffOrOnNoDayNeverGoesOff() {
        ReminderItem reminder = new ReminderItem(7, 5);
        reminder.isSelected = false;
        assertEquals(0, ReminderScheduler.nextTime(reminder, at(Calendar.MONDAY, 6, 0)));
        reminder.isSelected = true;
        reminder.repeat = new boolean[7];
        assertEquals(0, ReminderScheduler.nextTime(reminder, at(Calendar.MONDAY, 6, 0)));
    }
}
