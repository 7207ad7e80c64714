package unnamed;

import java.util.Calendar;

/**
 * The day key of a time: year-month-day in the device's time zone, with the month zero-based, the
 * keys WorkoutDaoUtils.getWorkoutsMap groups workouts by.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String formatDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
