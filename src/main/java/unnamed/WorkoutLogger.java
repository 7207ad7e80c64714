package unnamed;

import android.content.Context;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.model.WorkoutRecord;
import permission.guide.UnitConverter;

/**
 * The legacy LW screens' workout log, over the app's workout store: a finished workout is a
 * WorkoutRecord (date, end time temp4, length, category, level 0-2 of the 30-day plans 100001 to
 * 100003, day, exercises done temp5 and of the day temp6).
 */
public final class WorkoutLogger {
    private WorkoutLogger() {
    }

    /** Adds the record to the store as a workout of its level's plan. */
    public static void log(Context context, WorkoutRecord record) {
        WorkoutDaoUtils.addWorkout(new Workout(0, record.date, record.during, record.category, 100001L + record.level,
                record.day, "", "", "", record.temp4, record.temp5, record.temp6));
    }

    /** Every stored workout as a record, by end time (oldest first when ascending). */
    public static List<WorkoutRecord> getRecords(Context context, boolean ascending) {
        List<WorkoutRecord> records = new ArrayList<>();
        for (Workout workout : WorkoutDaoUtils.getAllWorkout(ascending)) {
            records.add(toRecord(workout));
        }
        return records;
    }

    /** The days (DateFormatter.formatDay keys) with a workout ending from start to end. */
    public static Map<String, List<Workout>> getWorkoutDays(Context context, long start, long end) {
        return WorkoutDaoUtils.getWorkoutsMap(start, end);
    }

    /**
     * count workouts from offset on, newest first, each week's first under a type-1 header of that
     * week; a workout of the week of lastHeader (the previous page's last header) gets none.
     */
    public static List<HistoryItem> getHistory(Context context, HistoryHeaderItem lastHeader, int offset, int count) {
        List<HistoryItem> items = new ArrayList<>();
        List<Workout> workouts = WorkoutDaoUtils.getAllWorkout(false);
        long weekStart = lastHeader == null ? -1L : lastHeader.getWeekStart();
        for (int i = offset; i < workouts.size() && i < offset + count; i++) {
            WorkoutRecord record = toRecord(workouts.get(i));
            long recordWeek = getWeekStart(record.temp4);
            if (recordWeek != weekStart) {
                weekStart = recordWeek;
                HistoryHeaderItem header = new HistoryHeaderItem();
                header.setType(HistoryItem.TYPE_WEEK);
                header.setWeekStart(weekStart);
                items.add(header);
            }
            HistoryItem item = new HistoryItem();
            item.setType(HistoryItem.TYPE_WORKOUT);
            item.setRecord(record);
            items.add(item);
        }
        return items;
    }

    /** The start of the Sunday-first week that holds millis, as the calendar page lays weeks out. */
    public static long getWeekStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtils.normalizeDay(millis));
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar.getTimeInMillis();
    }

    private static WorkoutRecord toRecord(Workout workout) {
        long workoutId = workout.getWorkoutId();
        int level = UnitConverter.isTrackedWorkout(workoutId) ? (int) ((workoutId - 100001L) % 3) : 0;
        long during = workout.getROW_DURING() == null ? 0L : workout.getROW_DURING();
        return new WorkoutRecord(workout.getROW_DATE(), workout.getROW_ENDTIME(), during, workout.getROW_CATEGORY(), level,
                workout.getROW_DAY(), workout.getROW_CURR_EXERCISE(), workout.getROW_TOTAL_EXERCISE(), "0");
    }
}
