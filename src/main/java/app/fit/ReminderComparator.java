/*
 * Orders ReminderItem objects by time of day, hour first and then minute, earliest first. For
 * example, 7:30 sorts before 8:05 and 8:05 before 8:40, while equal hour and minute compare as 0.
 */
package app.fit;

import com.android.utils.reminder.ReminderItem;

import java.util.Comparator;

public class ReminderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        ReminderItem obj1 = (ReminderItem) o1;
        ReminderItem obj2 = (ReminderItem) o2;
        if (obj1.hour <= obj2.hour) {
            if (obj1.hour == obj2.hour) {
                if (obj1.minute == obj2.minute) {
                    return 0;
                }
                if (obj1.minute <= obj2.minute) {
                    return -1;
                }
                return 1;
            }
            return -1;
        }
        return 1;
    }

}
