/*
 * Stores and queries workout records and recently used workouts through two greenDAO sessions,
 * each over its own SQLite file, which initGreenDao opens. Until that call succeeds the session
 * fields stay null, and each method that touches a session checks it first and returns an empty
 * list, zero, null or a blank WorkoutsInfo, or does nothing. Workout reads treat a row as live
 * only when its ROW_TMP2 text is null, empty or matches IS_DELETED_FALSE; recent-workout reads
 * filter on the IsDeleted column instead. Removals in both tables are flag updates except
 * deleteAll. The week builders step backwards one week at a time from today or a paging anchor to
 * the oldest record, calling getWeekWorkoutsInfo for each week and labelling the first listed week
 * of each month.
 */
package com.zaldadex.workout.data.model.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zaldadex.workout.data.model.RecentWorkout;
import com.zaldadex.workout.data.model.WeekCaloriesInfo;
import com.zaldadex.workout.data.model.WeekWorkoutsInfo;
import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.WorkoutsInfo;
import com.zaldadex.workout.db.RecentWorkoutDao;
import com.zaldadex.workout.db.WorkoutDao;
import com.google.android.gms.internal.ads.DateTimeUtils;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.LongRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.json.JSONObject;

import workoutdb.DbOpenHelper;
import workoutdb.WorkoutDaoSession;

import health.HealthTrackDataProvider;

public class WorkoutDaoUtils {

    /**
     * Session over recent.db; only the recent-workout methods read or write through it, and each
     * treats null as not initialised.
     */
    private static WorkoutDaoSession recentDaoSession;
    /**
     * Session over thirtydayfit.db; every workout method goes through it, and it stays null until
     * initGreenDao gets past its creation.
     */
    private static WorkoutDaoSession daoSession;

    /**
     * Opens both database files and builds a session for each, registering both DAO classes with
     * each session and passing schema version 1. It must run before any other method here has an
     * effect. A failure is only printed: if the first file fails, both fields stay null; if only
     * the second fails, the workout methods work while the recent-workout ones remain no-ops.
     */
    public static void initGreenDao(Context context) {
        try {// workout data base
            DbOpenHelper reDataBaseHelper = new DbOpenHelper(context, "thirtydayfit.db");
            SQLiteDatabase reDataBase = reDataBaseHelper.getWritableDatabase();
            StandardDatabase database = new StandardDatabase(reDataBase);
            // Each DaoConfig is bound to this file's database, so the two sessions never share a
            // connection; the same steps repeat below for recent.db.
            HashMap daoConfigMap = new HashMap<>();
            daoConfigMap.put(RecentWorkoutDao.class, new DaoConfig(database, RecentWorkoutDao.class));
            daoConfigMap.put(WorkoutDao.class, new DaoConfig(database, WorkoutDao.class));
            daoSession = new WorkoutDaoSession(database, 1, daoConfigMap);

            // recent workout data base
            DbOpenHelper recentDataBaseHelper = new DbOpenHelper(context,
                    "recent.db");
            SQLiteDatabase recentDataBase = recentDataBaseHelper
                    .getWritableDatabase();
            StandardDatabase recentDatabase = new StandardDatabase(recentDataBase);
            HashMap recentDaoConfigMap = new HashMap<>();
            recentDaoConfigMap.put(RecentWorkoutDao.class, new DaoConfig(recentDatabase, RecentWorkoutDao.class));
            recentDaoConfigMap.put(WorkoutDao.class, new DaoConfig(recentDatabase, WorkoutDao.class));
            recentDaoSession = new WorkoutDaoSession(recentDatabase, 1, recentDaoConfigMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the whole list in one transaction; a row whose key already exists is replaced rather
     * than duplicated, so re-adding the same workout overwrites it.
     */
    public static void addWorkouts(List<Workout> exerciseList) {
        if (daoSession == null) {
            return;
        }
        daoSession.workoutDao.insertOrReplaceInTx((Iterable) exerciseList, true);
    }

    /**
     * Single-item form of addWorkouts, using the same insert-or-replace transaction.
     */
    public static void addWorkout(Workout workout) {
        if (daoSession == null) {
            return;
        }
        daoSession.workoutDao.insertOrReplaceInTx(Arrays.asList(workout), true);
    }

    public static Workout getLastWorkout() {
        if (daoSession == null) {
            return null;
        }
        WorkoutDao dao = daoSession.workoutDao;
        QueryBuilder qb = dao.queryBuilder();
        // A row counts as live when ROW_TMP2 is null, empty, or matches the IS_DELETED_FALSE
        // pattern; any other ROW_TMP2 text excludes it. The same three-way test recurs in every
        // filtered workout query in this class.
        qb.where(qb.or(WorkoutDao.Properties.ROW_TMP2.like(IS_DELETED_FALSE), WorkoutDao.Properties.ROW_TMP2.isNull(),
                WorkoutDao.Properties.ROW_TMP2.eq("")));

        // Newest end time first plus a limit of 1 yields the latest live workout, or null from the
        // size check when none exist.
        qb.orderDesc(WorkoutDao.Properties.ROW_ENDTIME);
        qb.limit(1);
        ArrayList<Workout> workouts = (ArrayList<Workout>) qb.list();

        if (workouts.size() > 0) {
            return workouts.get(0);
        }

        return null;
    }

    public static Workout getFirstWorkout() {
        if (daoSession == null) {
            return null;
        }
        WorkoutDao dao = daoSession.workoutDao;
        QueryBuilder qb = dao.queryBuilder();
        qb.where(qb.or(WorkoutDao.Properties.ROW_TMP2.like(IS_DELETED_FALSE), WorkoutDao.Properties.ROW_TMP2.isNull(),
                WorkoutDao.Properties.ROW_TMP2.eq("")));
        // Ascending end time makes this the earliest-ending live workout; callers of
        // getOldestWorkout then read its start time, not its end time.
        qb.orderAsc(WorkoutDao.Properties.ROW_ENDTIME);
        qb.limit(1);

        ArrayList<Workout> workouts = (ArrayList<Workout>) qb.list();

        if (workouts.size() > 0) {
            return workouts.get(0);
        }

        return null;
    }

    /**
     * Used by the week builders to find the week where their backward walk stops.
     */
    public static Workout getOldestWorkout() {
        return getFirstWorkout();
    }

    public static void deleteWorkout(Workout workout) {
        if (daoSession == null) {
            return;
        }
        // The row stays in the table and still appears in getAllWorkoutRecords; only the entity's
        // flag and update time change, written with a plain update.
        workout.setIsDeleted(true);
        workout.setUpdateTime(System.currentTimeMillis());
        daoSession.workoutDao.update(workout);
    }

    public static void deleteWorkoutByEndTime(Long endTime) {
        if (daoSession == null) {
            return;
        }
        // The end time is passed as the DAO key, so a value with no matching row leaves the table
        // unchanged.
        Workout workout = (Workout) daoSession.workoutDao.load(endTime);
        if (workout != null) {
            workout.setIsDeleted(true);
            workout.setUpdateTime(System.currentTimeMillis());
            daoSession.workoutDao.update(workout);
        }
    }

    // get workout of some day
    // startTime == dayStart
    // endTime == dayEnd
    public static WorkoutsInfo getDayWorkoutsInfo(long startTime, long endTime) {
        // Both bounds are inclusive. The count and total duration come from one SQL aggregate, and
        // the calories from a second entity query over the same live rows.
        if (daoSession == null) {
            return new WorkoutsInfo();
        }

        WorkoutsInfo workoutsInfo = new WorkoutsInfo();

        // The filter and bounds are concatenated into the SQL text; the bounds are longs, so they
        // need no quoting. An aggregate without GROUP BY yields one row, so the branch below runs
        // even for an empty range, with a count of 0.
        try (Cursor cursor = daoSession.database.rawQuery(
                "select count(*) as nums ,sum(" + WorkoutDao.Properties.ROW_DURING.columnName
                        + ") as during from workout where (" + WorkoutDao.Properties.ROW_TMP2.columnName + " is null or "
                        + WorkoutDao.Properties.ROW_TMP2.columnName + " = '' or "
                        + WorkoutDao.Properties.ROW_TMP2.columnName + " like '" + IS_DELETED_FALSE + "') and "
                        + WorkoutDao.Properties.ROW_ENDTIME.columnName + " >= " + startTime + " and "
                        + WorkoutDao.Properties.ROW_ENDTIME.columnName + " <= " + endTime + " ORDER BY "
                        + WorkoutDao.Properties.ROW_ENDTIME.columnName + " DESC", null)) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                int num = cursor.getInt(cursor
                        .getColumnIndex("nums"));
                int time = cursor.getInt(cursor
                        .getColumnIndex("during"));
                workoutsInfo.setCount(num);
                // Integer division by 1000 truncates: a summed duration of 90500 is stored as 90.
                workoutsInfo.setTime(time / 1000);
                workoutsInfo.setStartTime(startTime);
                workoutsInfo.setEndTime(endTime);

                double calories = 0.0;

                cursor.close();
                AbstractDao dao = daoSession.workoutDao;
                QueryBuilder qb = dao.queryBuilder();
                qb.where(qb.or(WorkoutDao.Properties.ROW_TMP2.like(IS_DELETED_FALSE),
                        WorkoutDao.Properties.ROW_TMP2.isNull(),
                        WorkoutDao.Properties.ROW_TMP2.eq("")));
                // Both conditions in this where call are ANDed with the live-row filter above,
                // giving the same inclusive range as the SQL aggregate.
                qb.where(new WhereCondition.PropertyCondition(WorkoutDao.Properties.ROW_ENDTIME, ">=?", startTime),
                        new WhereCondition.PropertyCondition(WorkoutDao.Properties.ROW_ENDTIME, "<=?", endTime));
                ArrayList<Workout> workouts = (ArrayList<Workout>) qb.list();
                try {
                    for (Workout workout : workouts) {
                        // Calories come from the row's JSON when it carries a calories key;
                        // otherwise CaloriesUtil computes them from the duration and the exercise
                        // count parsed from text. Example: two rows with JSON calories 50.5 and 30
                        // give 80.5.
                        if (workout.ROW_TMP2 != null && !workout.ROW_TMP2.isEmpty()) {
                            JSONObject jsonObject = new JSONObject(workout.ROW_TMP2);
                            if (jsonObject.has("calories")) {
                                double c = jsonObject.optDouble("calories");
                                calories += c;
                            } else {
                                double c = CaloriesUtil.getCaloriesBurned(workout.ROW_DURING,
                                        Integer.parseInt(workout.ROW_TOTAL_EXERCISE_COUNT));
                                calories += c;
                            }
                        } else {
                            double c = CaloriesUtil.getCaloriesBurned(workout.ROW_DURING,
                                    Integer.parseInt(workout.ROW_TOTAL_EXERCISE_COUNT));
                            calories += c;
                        }
                    }
                } catch (Exception e) {
                    // Bad JSON or an unparseable exercise count ends the loop, but the sum so far
                    // is still stored below: rows giving 40, then a failure, then 20 store 40.
                    e.printStackTrace();
                }

                workoutsInfo.setCalories(calories);
            }

        } catch (Exception e) {
            // A failure in the aggregate query returns whichever fields were set before it,
            // possibly none.
            e.printStackTrace();
        }
        return workoutsInfo;
    }

    // get workout of some day
    // date == dayTime
    public static WorkoutsInfo getDayWorkoutsInfo(long dayTime) {
        // Expands a single timestamp to its day's start and end, then runs the range version.
        return getDayWorkoutsInfo(DateTimeUtils.getStartOfDay(dayTime),
                DateTimeUtils.endOfDay(dayTime));
    }

    /**
     * Same aggregate and calorie sum as the ranged getDayWorkoutsInfo; the week builders pass a
     * week start and DateTimeUtils.endOfWeek of it. The start and end times are set only inside
     * the cursor branch, and getAllWeekInfos reuses them for its workout list.
     */
    public static WorkoutsInfo getWeekWorkoutsInfo(long startTime, long endTime) {
        if (daoSession == null) {
            return new WorkoutsInfo();
        }

        WorkoutsInfo workoutsInfo = new WorkoutsInfo();

        try (Cursor cursor = daoSession.database.rawQuery(
                "select count(*) as nums ,sum(" + WorkoutDao.Properties.ROW_DURING.columnName
                        + ") as during from workout where (" + WorkoutDao.Properties.ROW_TMP2.columnName + " is null or "
                        + WorkoutDao.Properties.ROW_TMP2.columnName + " = '' or "
                        + WorkoutDao.Properties.ROW_TMP2.columnName + " like '" + IS_DELETED_FALSE + "') and "
                        + WorkoutDao.Properties.ROW_ENDTIME.columnName + " >= " + startTime + " and "
                        + WorkoutDao.Properties.ROW_ENDTIME.columnName + " <= " + endTime + " ORDER BY "
                        + WorkoutDao.Properties.ROW_ENDTIME.columnName + " DESC", null)) {
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                int num = cursor.getInt(cursor
                        .getColumnIndex("nums"));
                int time = cursor.getInt(cursor
                        .getColumnIndex("during"));
                workoutsInfo.setCount(num);
                // Seconds by truncating division, as in the day version.
                workoutsInfo.setTime(time / 1000);
                workoutsInfo.setStartTime(startTime);
                workoutsInfo.setEndTime(endTime);

                double calories = 0.0;

                cursor.close();
                AbstractDao dao = daoSession.workoutDao;
                QueryBuilder qb = dao.queryBuilder();
                qb.where(qb.or(WorkoutDao.Properties.ROW_TMP2.like(IS_DELETED_FALSE),
                        WorkoutDao.Properties.ROW_TMP2.isNull(),
                        WorkoutDao.Properties.ROW_TMP2.eq("")));
                qb.where(new WhereCondition.PropertyCondition(WorkoutDao.Properties.ROW_ENDTIME, ">=?", startTime),
                        new WhereCondition.PropertyCondition(WorkoutDao.Properties.ROW_ENDTIME, "<=?", endTime));
                ArrayList<Workout> workouts = (ArrayList<Workout>) qb.list();
                try {
                    for (Workout workout : workouts) {
                        if (workout.ROW_TMP2 != null && !workout.ROW_TMP2.isEmpty()) {
                            JSONObject jsonObject = new JSONObject(workout.ROW_TMP2);
                            if (jsonObject.has("calories")) {
                                double c = jsonObject.optDouble("calories");
                                calories += c;
                            } else {
                                double c = CaloriesUtil.getCaloriesBurned(workout.ROW_DURING,
                                        Integer.parseInt(workout.ROW_TOTAL_EXERCISE_COUNT));
                                calories += c;
                            }
                        } else {
                            double c = CaloriesUtil.getCaloriesBurned(workout.ROW_DURING,
                                    Integer.parseInt(workout.ROW_TOTAL_EXERCISE_COUNT));
                            calories += c;
                        }
                    }
                } catch (Exception e) {
                    // As in the day version, a failing row stops the sum and the partial total is
                    // kept.
                    e.printStackTrace();
                }

                workoutsInfo.setCalories(calories);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return workoutsInfo;
    }

    /**
     * Live workouts only; ascent picks oldest-first by end time, otherwise newest-first.
     */
    public static List<Workout> getAllWorkout(boolean ascent) {
        if (daoSession == null) {
            return new ArrayList<>();
        }

        AbstractDao dao = daoSession.workoutDao;
        QueryBuilder qb = dao.queryBuilder();
        qb.where(qb.or(WorkoutDao.Properties.ROW_TMP2.like(IS_DELETED_FALSE),
                WorkoutDao.Properties.ROW_TMP2.isNull(),
                WorkoutDao.Properties.ROW_TMP2.eq("")));
        List<Workout> workouts;
        if (ascent) {
            qb.orderAsc(WorkoutDao.Properties.ROW_ENDTIME);
            workouts = qb.list();
        } else {
            qb.orderDesc(WorkoutDao.Properties.ROW_ENDTIME);
            workouts = qb.list();
        }
        return workouts;
    }

    /**
     * Counts live rows with a COUNT query instead of loading entities.
     */
    public static long getAllWorkoutCount() {
        if (daoSession == null) {
            return 0;
        }

        AbstractDao dao = daoSession.workoutDao;
        QueryBuilder qb = dao.queryBuilder();
        qb.where(qb.or(WorkoutDao.Properties.ROW_TMP2.like(IS_DELETED_FALSE),
                WorkoutDao.Properties.ROW_TMP2.isNull(),
                WorkoutDao.Properties.ROW_TMP2.eq("")));
        return qb.buildCount().count();
    }

    /**
     * Live workouts whose end time lies in the inclusive BETWEEN range, newest first; the range
     * condition is ANDed with the live filter.
     */
    public static List<Workout> getAllWorkout(long startTime, long endTime) {
        if (daoSession == null) {
            return new ArrayList<>();
        }

        AbstractDao dao = daoSession.workoutDao;
        QueryBuilder qb = dao.queryBuilder();
        qb.where(qb.or(WorkoutDao.Properties.ROW_TMP2.like(IS_DELETED_FALSE),
                WorkoutDao.Properties.ROW_TMP2.isNull(),
                WorkoutDao.Properties.ROW_TMP2.eq("")));
        qb.orderDesc(WorkoutDao.Properties.ROW_ENDTIME);
        qb.where(new WhereCondition.PropertyCondition(WorkoutDao.Properties.ROW_ENDTIME, " BETWEEN ? AND ?",
                new Object[]{startTime, endTime}));
        return qb.list();
    }

    /**
     * Every row regardless of ROW_TMP2, soft-deleted ones included, newest end time first.
     */
    public static List<Workout> getAllWorkoutRecords() {
        if (daoSession == null) {
            return new ArrayList<>();
        }

        AbstractDao dao = daoSession.workoutDao;
        QueryBuilder qb = dao.queryBuilder();
        qb.orderDesc(WorkoutDao.Properties.ROW_ENDTIME);

        return qb.list();
    }

    public static List<Workout> getAllWorkoutWithDeleted(boolean ascent) {
        if (daoSession == null) {
            return new ArrayList<>();
        }

        AbstractDao dao = daoSession.workoutDao;
        QueryBuilder qb = dao.queryBuilder();
        // Keeps only rows whose ROW_TMP2 is null or empty; unlike getAllWorkout, rows matching
        // IS_DELETED_FALSE are not included here.
        qb.where(qb.or(WorkoutDao.Properties.ROW_TMP2.isNull(),
                WorkoutDao.Properties.ROW_TMP2.eq(""), new WhereCondition[0]));
        List<Workout> workouts;
        if (ascent) {
            qb.orderAsc(WorkoutDao.Properties.ROW_ENDTIME);
            workouts = qb.list();
        } else {
            qb.orderDesc(WorkoutDao.Properties.ROW_ENDTIME);
            workouts = qb.list();
        }
        return workouts;
    }

    /**
     * Counts live workouts whose ROW_LEVEL equals levelId by loading them all and taking the list
     * size.
     */
    public static int getDisWorkoutCountById(Long levelId) {
        if (daoSession == null) {
            return 0;
        }

        AbstractDao dao = daoSession.workoutDao;
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition cond = WorkoutDao.Properties.ROW_LEVEL.eq(levelId);
        WhereCondition addi = qb.or(WorkoutDao.Properties.ROW_TMP2.like(IS_DELETED_FALSE),
                WorkoutDao.Properties.ROW_TMP2.isNull(),
                WorkoutDao.Properties.ROW_TMP2.eq(""));
        qb.where(cond, addi);

        ArrayList<Workout> workouts = (ArrayList<Workout>) qb.list();
        return workouts.size();
    }

    public static void deleteAll() {
        if (daoSession != null) {
            // Hard delete of every workout row, including soft-deleted ones, and of the cached
            // entities. Recent workouts live in the other database and are untouched.
            daoSession.getDao(Workout.class).deleteAll();
        }
    }

    /**
     * SQL LIKE pattern: the percent signs allow any text around it and each underscore matches
     * exactly one character, so any two characters may sit between isDeleted and false.
     */
    private static final String IS_DELETED_FALSE = "%isDeleted__false%";
    /**
     * Pages backwards through weeks that contain live workouts, newest first, returning at most
     * count entries. Pass null for the first page; pass the last entry of the previous page to
     * continue one week before its end time. A count of zero or less never matches the size check,
     * so the walk then runs to the oldest week.
     */
    public static List<WeekWorkoutsInfo> getAllSimpleWeekInfos(WeekWorkoutsInfo weekWorkoutsInfo, int count) {
        long endTime = DateTimeUtils.startOfDay(System.currentTimeMillis());
        if (weekWorkoutsInfo != null) {
            long maxTime = weekWorkoutsInfo.getWorkoutsInfo().getEndTime();
            endTime = DateTimeUtils.minusWeeks(maxTime, 1);
        }
        Workout t = getOldestWorkout();
        if (t == null) {
            return new ArrayList<>();
        }
        // Both bounds are moved to week starts so the loop compares week start with week start;
        // with no live workout at all, an empty list returns before any week query runs.
        long startTime = t.getStartTime();
        startTime = DateTimeUtils.startOfWeek(startTime);
        endTime = DateTimeUtils.startOfWeek(endTime);
        ArrayList<WeekWorkoutsInfo> weekInfos = new ArrayList<>();
        WeekWorkoutsInfo lastWeek = null;
        // The loop ends once endTime drops below the oldest workout's start, after DateTimeUtils.startOfWeek. Each
        // pass runs the aggregate query, and passes with workouts also run one day query for each
        // range from getWeekDaysWorkoutsInfo.
        while (endTime >= startTime) {
            // The week end comes from DateTimeUtils.endOfWeek of the week start, and
            // getWeekWorkoutsInfo treats both ends as inclusive.
            WorkoutsInfo info = getWeekWorkoutsInfo(endTime, DateTimeUtils.endOfWeek(endTime));
            if (info.getCount() > 0) {
                long mS = DateTimeUtils.startOfMonth(endTime);
                long lS;
                // The month label goes only on the first listed week of each month. For a page's
                // first week the comparison is with the anchor's month, so a page continuing that
                // month starts with an empty label; with no anchor it compares with 0, which a
                // real month start does not equal. Example: listed weeks spanning two months read
                // label, empty, label.
                if (lastWeek == null) {
                    lS = (weekWorkoutsInfo != null ? weekWorkoutsInfo.getMonthStartTime() : 0);
                } else {
                    lS = lastWeek.getMonthStartTime();
                }

                // Day breakdown for the week, one entry per range from DateTimeUtils.daysOfWeek;
                // it costs two queries per day and runs only for weeks that have workouts.
                List<WorkoutsInfo> dayInfos = getWeekDaysWorkoutsInfo(endTime);
                if (mS != lS) {
                    lastWeek = new WeekWorkoutsInfo(mS, DateTimeUtils.monthYearLabel(mS), info, new ArrayList<>(), dayInfos);
                } else {
                    lastWeek = new WeekWorkoutsInfo(mS, "", info, new ArrayList<>(), dayInfos);
                }
                weekInfos.add(lastWeek);

                if (weekInfos.size() == count) {
                    break;
                }
            }
            // Steps one week back; a week without workouts produces no entry and does not count
            // toward the limit.
            endTime = DateTimeUtils.subtractWeeks(endTime, 1);
        }
        return weekInfos;
    }

    /**
     * Like getAllSimpleWeekInfos, but a week is kept when it has live workouts or a positive step
     * total from healthTrackDataProvider, and the walk reaches back to whichever history starts
     * earlier, workouts or step stats.
     */
    public static List<WeekCaloriesInfo> getAllCaloreisInfos(WeekCaloriesInfo weekCaloriesInfo, int count, HealthTrackDataProvider healthTrackDataProvider) {
        long monthEndTime = DateTimeUtils.startOfDay(System.currentTimeMillis());
        if (weekCaloriesInfo != null) {
            long maxTime = weekCaloriesInfo.getWorkoutsInfo().getEndTime();
            monthEndTime = DateTimeUtils.minusWeeks(maxTime, 1);
        }
        // 1. get oldest workout
        Workout oldestWorkout = getOldestWorkout();
        // A stat time of 0 or less means no step history; with no workouts either, there is
        // nothing to list.
        long oldestStatTime = healthTrackDataProvider.getOldestStatTime();
        if (oldestWorkout == null && oldestStatTime <= 0) {
            return new ArrayList<>();
        }

        // 2. get start of the oldest week
        if (oldestWorkout == null || (oldestStatTime > 0 && oldestWorkout.getStartTime() > oldestStatTime)) {
            oldestWorkout = null;
        }

        long oldestWorkoutStartTime = 0;
        if (oldestWorkout != null) {
            oldestWorkoutStartTime = oldestWorkout.getStartTime();
        }
        // the older of the workout record and the step record
        long oldestTime = oldestWorkout != null ? oldestWorkoutStartTime : oldestStatTime;
        // The stop bound and the anchor are both moved to week starts before the loop compares
        // them.
        oldestTime = DateTimeUtils.startOfWeek(oldestTime);
        // start of the newest week
        monthEndTime = DateTimeUtils.startOfWeek(monthEndTime);
        ArrayList<WeekCaloriesInfo> caloriesInfos = new ArrayList<>();
        WeekCaloriesInfo lastWeek = null;
        while (monthEndTime >= oldestTime) {
            WorkoutsInfo weekWorkoutsInfo = getWeekWorkoutsInfo(monthEndTime, DateTimeUtils.endOfWeek(monthEndTime));
            // Steps for the same inclusive week range; their float sum, together with the workout
            // count, decides whether the week is listed.
            List<Float> weekStepsInfo = healthTrackDataProvider.getWeekSteps(monthEndTime, DateTimeUtils.endOfWeek(monthEndTime));

            if (weekWorkoutsInfo.getCount() > 0 || CollectionsKt.sumOfFloat(weekStepsInfo) > 0) {
                long mS = DateTimeUtils.startOfMonth(monthEndTime);
                long lS;
                if (lastWeek == null) {
                    lS = (weekCaloriesInfo != null ? weekCaloriesInfo.getMonthStartTime() : 0);
                } else {
                    lS = lastWeek.getMonthStartTime();
                }

                List<WorkoutsInfo> dayInfos = getWeekDaysWorkoutsInfo(monthEndTime);
                if (mS != lS) {
                    lastWeek = new WeekCaloriesInfo(mS, DateTimeUtils.monthYearLabel(mS), weekWorkoutsInfo, new ArrayList<>(), dayInfos);
                } else {
                    lastWeek = new WeekCaloriesInfo(mS, "", weekWorkoutsInfo, new ArrayList<>(), dayInfos);
                }

                if (weekStepsInfo != null && !weekStepsInfo.isEmpty()) {
                    lastWeek.setDayStepsInfo(weekStepsInfo);
                }

                caloriesInfos.add(lastWeek);

                // Same page limit as getAllSimpleWeekInfos: count entries, unlimited when count is
                // zero or less.
                if (caloriesInfos.size() == count) {
                    break;
                }
            }
            monthEndTime = DateTimeUtils.subtractWeeks(monthEndTime, 1);
        }
        return caloriesInfos;
    }

    /**
     * Same backward week walk, but each entry carries the week's workout list instead of day
     * infos, and paging stops on a running workout total rather than on a number of weeks.
     */
    public static List<WeekWorkoutsInfo> getAllWeekInfos(WeekWorkoutsInfo weekWorkoutsInfo, int maxWorkouts) {
        long endTime = DateTimeUtils.startOfDay(System.currentTimeMillis());
        if (weekWorkoutsInfo != null) {
            long maxTime = weekWorkoutsInfo.getWorkoutsInfo().getEndTime();
            endTime = DateTimeUtils.minusWeeks(maxTime, 1);
        }
        Workout t = getOldestWorkout();
        if (t == null) {
            return new ArrayList<>();
        }
        long startTime = t.getStartTime();
        startTime = DateTimeUtils.startOfWeek(startTime);
        endTime = DateTimeUtils.startOfWeek(endTime);
        ArrayList<WeekWorkoutsInfo> weekInfos = new ArrayList<>();
        WeekWorkoutsInfo lastWeek = null;
        int toatolWorkout = 0;
        while (endTime >= startTime) {
            WorkoutsInfo info = getWeekWorkoutsInfo(endTime, DateTimeUtils.endOfWeek(endTime));
            if (info.getCount() > 0) {
                long mS = DateTimeUtils.startOfMonth(endTime);
                long lS;
                if (lastWeek == null) {
                    lS = (weekWorkoutsInfo != null ? weekWorkoutsInfo.getMonthStartTime() : 0);
                } else {
                    lS = lastWeek.getMonthStartTime();
                }
                // A positive count means getWeekWorkoutsInfo went through its cursor branch and
                // set these times, so they are this week's bounds.
                List<Workout> workouts = getAllWorkout(info.getStartTime(), info.getEndTime());
                if (mS != lS) {
                    lastWeek = new WeekWorkoutsInfo(mS,  DateTimeUtils.monthYearLabel(mS), info, workouts);
                } else {
                    lastWeek = new WeekWorkoutsInfo(mS, "", info, workouts);
                }
                weekInfos.add(lastWeek);

                toatolWorkout += workouts.size();

                // Whole weeks are added before the check, so the total can exceed maxWorkouts.
                // Example: maxWorkouts 10 and weeks holding 4, 4 and 5 workouts stop after the
                // third week with 13. A maxWorkouts of 0 or less stops after the first listed
                // week.
                if (toatolWorkout >= maxWorkouts) {
                    break;
                }
            }
            endTime = DateTimeUtils.subtractWeeks(endTime, 1);
        }
        return weekInfos;
    }

    /**
     * Groups live workouts in the inclusive range by the calendar day of their end time in the
     * default time zone. Keys are year-month-day with the zero-based Calendar month, so January
     * appears as 0. Each list keeps the newest-first order from getAllWorkout; the map itself has
     * no key order.
     */
    public static Map<String, List<Workout>> getWorkoutsMap(long startTime, long endTime) {

        Map<String, List<Workout>> workoutsMap = new HashMap<>();
        List<Workout> workouts = getAllWorkout(startTime, endTime);
        for (Workout workout : workouts) {
            long endTimeInMillis = workout.getROW_ENDTIME();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(endTimeInMillis);

            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);

            String key = year + "-" + month + "-" + day;
            List<Workout> exactWorkouts = workoutsMap.get(key);
            if (exactWorkouts == null) {
                exactWorkouts = new ArrayList<>();
            }
            exactWorkouts.add(workout);
            workoutsMap.put(key, exactWorkouts);
        }

        return workoutsMap;
    }

    /**
     * One WorkoutsInfo per range returned by DateTimeUtils.daysOfWeek, in that order, each from a separate pair of
     * queries.
     */
    public static List<WorkoutsInfo> getWeekDaysWorkoutsInfo(long monday) {
        LongRange[] days = DateTimeUtils.daysOfWeek(monday);

        List<WorkoutsInfo> dayInfos = new ArrayList<>();
        for (LongRange day : days) {
            // LongRange.getLast is the inclusive end of the range, which matches the <= bound in
            // getDayWorkoutsInfo.
            WorkoutsInfo dayInfo = getDayWorkoutsInfo(day.getStart().longValue(), day.getLast());
            dayInfos.add(dayInfo);
        }
        return dayInfos;
    }


    // history workout dates managment
    public static List<Long> getWorkoutHistoryDays() {
        // Distinct ROW_DATE values of live workouts, newest first. An exception is printed, and
        // the values read up to that point are returned.
        List<Long> result = new ArrayList<>();

        if (daoSession == null) {
            return result;
        }

        Cursor cursor = null;
        try {
            // The raw SQL repeats the same live filter as the query builders; DISTINCT collapses
            // several workouts that share a ROW_DATE into one entry.
            cursor = daoSession.database
                    .rawQuery(
                            "SELECT DISTINCT " + WorkoutDao.Properties.ROW_DATE.columnName + " FROM workout where" +
                                    " (" + WorkoutDao.Properties.ROW_TMP2.columnName + " is null or "
                                    + WorkoutDao.Properties.ROW_TMP2.columnName + " = '' or "
                                    + WorkoutDao.Properties.ROW_TMP2.columnName + " like '" + IS_DELETED_FALSE + "')" +
                                    " ORDER BY " + WorkoutDao.Properties.ROW_DATE.columnName + " DESC"
                            , null);

            if (cursor.moveToFirst()) {
                do {
                    result.add(cursor.getLong(cursor.getColumnIndex(WorkoutDao.Properties.ROW_DATE.columnName)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the normal and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Same as the unbounded version, limited to ROW_DATE values within the inclusive range; the
     * bounds apply to ROW_DATE, not to ROW_ENDTIME as in the other range queries.
     */
    public static List<Long> getWorkoutHistoryDays(long startTime, long endTime) {
        List<Long> result = new ArrayList<>();

        if (daoSession == null) {
            return result;
        }

        Cursor cursor = null;
        try {
            cursor = daoSession.database
                    .rawQuery(
                            "SELECT DISTINCT " + WorkoutDao.Properties.ROW_DATE.columnName + " FROM workout where" +
                                    " (" + WorkoutDao.Properties.ROW_TMP2.columnName + " is null or "
                                    + WorkoutDao.Properties.ROW_TMP2.columnName + " = '' or "
                                    + WorkoutDao.Properties.ROW_TMP2.columnName + " like '" + IS_DELETED_FALSE + "') and " +
                                    WorkoutDao.Properties.ROW_DATE.columnName + " >= " + startTime + " and " +
                                    WorkoutDao.Properties.ROW_DATE.columnName + " <= " + endTime +
                                    " ORDER BY " + WorkoutDao.Properties.ROW_DATE.columnName + " DESC"
                            , null);

            if (cursor.moveToFirst()) {
                do {
                    result.add(cursor.getLong(cursor.getColumnIndex(WorkoutDao.Properties.ROW_DATE.columnName)));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Resets progress to 0 for every live recent entry with this workout id. Each reset goes
     * through insertOrUpdateRecentWorkout, which finds the existing row and so also adds one to
     * its workedCount. With no recent session, getRecentWorkouts returns an empty list and nothing
     * happens.
     */
    public static void refreshRecentProgress(Long workoutId) {
        List<RecentWorkout> recentWorkouts = getRecentWorkouts();
        for (RecentWorkout r : recentWorkouts) {
            if (r.getWorkoutId().equals(workoutId)) {
                r.setProgress(0f);
                insertOrUpdateRecentWorkout(r);
            }
        }
    }
    // end of history workout dates managment

    // recent workout
    public static void insertOrUpdateRecentWorkout(RecentWorkout recentWorkout) {
        if (recentDaoSession == null) {
            return;
        }

        // load treats the workout id as the primary key, so the choice between update and insert
        // depends only on that id.
        RecentWorkout old = (RecentWorkout) recentDaoSession.recentWorkoutDao.load(recentWorkout.getWorkoutId());
        // For an existing row, the stored count plus one replaces whatever count the caller set: a
        // stored 3 is written as 4. A soft-deleted row also takes this path, and its other fields,
        // the delete flag included, come from the caller's entity.
        if (old != null) {
            // update
            recentWorkout.setWorkedCount(old.getWorkedCount() + 1);
            ((AbstractDao) recentDaoSession.getDao(recentWorkout.getClass())).update(recentWorkout);
        } else {
            // insert; the new row id is written back into the entity and cached
            recentDaoSession.recentWorkoutDao.insert(recentWorkout);
        }
    }

    /**
     * Live recent entries, latest lastTime first. Query failures are printed and give an empty
     * list.
     */
    public static List<RecentWorkout> getRecentWorkouts() {
        if (recentDaoSession == null) {
            return new ArrayList<>();
        }

        try {
            RecentWorkoutDao dao = recentDaoSession.recentWorkoutDao;
            QueryBuilder qb = dao.queryBuilder();
            qb.where(RecentWorkoutDao.Properties.IsDeleted.eq(false), new WhereCondition[0]);
            qb.orderDesc(RecentWorkoutDao.Properties.LastTime);
            return qb.list();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * The row is kept with its flag set, lastTime stamped and workedCount cleared, so a later
     * insertOrUpdateRecentWorkout for the same id takes the update path and writes 0 + 1 = 1. An
     * unknown id changes nothing.
     */
    public static void deleteRecentWorkout(long workoutId) {
        if (recentDaoSession == null) {
            return;
        }

        RecentWorkout data = (RecentWorkout) recentDaoSession.recentWorkoutDao.load(workoutId);
        if (data != null) {
            data.setIsDeleted(true);
            data.setLastTime(System.currentTimeMillis());
            data.setWorkedCount(0);
            recentDaoSession.recentWorkoutDao.update(data);
        }
    }

    /**
     * Insert-or-replace in one transaction, overwriting rows with the same key; unlike
     * insertOrUpdateRecentWorkout, it adds nothing to the worked count.
     */
    public static void addRecentWorkouts(List<RecentWorkout> recentList) {
        if (recentDaoSession == null) {
            return;
        }
        recentDaoSession.recentWorkoutDao.insertOrReplaceInTx((Iterable) recentList, true);
    }

    /**
     * Newest live entry for one workout id; the two where calls are ANDed. Returns null when the
     * session is missing or no live entry matches.
     */
    public static RecentWorkout getRecentWorkout(long workoutId) {
        if (recentDaoSession == null) {
            return null;
        }
        AbstractDao dao = recentDaoSession.recentWorkoutDao;
        QueryBuilder qb = dao.queryBuilder();
        qb.where(RecentWorkoutDao.Properties.IsDeleted.eq(false), new WhereCondition[0]);
        qb.where(RecentWorkoutDao.Properties.WorkoutId.eq(workoutId), new WhereCondition[0]);
        qb.orderDesc(RecentWorkoutDao.Properties.LastTime);
        qb.limit(1);

        ArrayList<RecentWorkout> recentWorkouts = (ArrayList<RecentWorkout>) qb.list();

        if (recentWorkouts.size() > 0) {
            return recentWorkouts.get(0);
        }

        return null;
    }

    /**
     * The live entry with the latest lastTime across all workouts, or null.
     */
    public static RecentWorkout getLastRecentWorkout() {
        if (recentDaoSession == null) {
            return null;
        }
        RecentWorkoutDao dao = recentDaoSession.recentWorkoutDao;
        QueryBuilder qb = dao.queryBuilder();
        qb.where(RecentWorkoutDao.Properties.IsDeleted.eq(false), new WhereCondition[0]);
        qb.orderDesc(RecentWorkoutDao.Properties.LastTime);
        qb.limit(1);

        ArrayList<RecentWorkout> recentWorkouts = (ArrayList<RecentWorkout>) qb.list();

        if (recentWorkouts.size() > 0) {
            return recentWorkouts.get(0);
        }

        return null;
    }

    /**
     * All recent rows, soft-deleted ones included, latest lastTime first.
     */
    public static List<RecentWorkout> getAllRecentWorkoutRecords() {
        if (recentDaoSession == null) {
            return new ArrayList<>();
        }

        RecentWorkoutDao dao = recentDaoSession.recentWorkoutDao;
        QueryBuilder qb = dao.queryBuilder();
        qb.orderDesc(RecentWorkoutDao.Properties.LastTime);

        return qb.list();
    }
    // end of recent workout

}
