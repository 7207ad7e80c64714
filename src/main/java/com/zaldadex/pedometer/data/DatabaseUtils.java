/*
 * Reads and writes per-day step records through the app's content provider. Each row holds a date
 * as a yyyymmdd long and an hourly list stored as JSON text in the "info" column. Read methods
 * turn rows into StepInfo objects, and most of them replace today's totals with the in-memory
 * counters in StepUtils so today shows live counts that are not yet saved. When a query returns no
 * rows, the list and range readers fall back to a StepInfo built from those counters. Every query
 * closes its cursor in a finally block, and failures are printed and turned into 0, null, an empty
 * result, false or -1.
 */
package com.zaldadex.pedometer.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.pedometer.provider.PedometerProvider;
import com.zaldadex.pedometer.utils.CalcUtils;
import com.zaldadex.pedometer.utils.StepUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Use this util class to access the database store.
 */
public class DatabaseUtils {
    /**
     * Count the day records in the database.
     *
     * @return the number of stored dates
     */
    public static int getAllStepCount(Context context) {
        Uri uri = PedometerProvider.getUri(context);
        Cursor cur = null;
        try {
            // Asks for a single count aggregate column, so the answer is read from column 0 of the
            // first row.
            cur = context.getContentResolver().query(uri, new String[]{"count (date)"},
                    null, null, null);
            if (cur != null && cur.moveToFirst()) {
                return cur.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        // Reached on a null cursor, an empty result or any exception.
        return 0;
    }

    /**
     * Returns every stored day that has data, sorted by date, with today's totals taken from the
     * live counters.
     */
    public static ArrayList<StepInfo> getAllStepInfo(Context context, boolean desc) {
        ArrayList<StepInfo> infos = new ArrayList<>();
        Uri uri = PedometerProvider.getUri(context);
        Cursor cur = null;
        try {
            // The order string is built from the flag, giving either "date desc" or "date asc".
            cur = context.getContentResolver().query(uri, null, null, null, "date " + (desc ?
                    "desc" : "asc"));
            if (cur != null && cur.moveToFirst()) {
                int idIndex = cur.getColumnIndex("_id");
                int dateIndex = cur.getColumnIndex("date");
                int infoIndex = cur.getColumnIndex("info");

                do {
                    int id = cur.getInt(idIndex);
                    long date = cur.getLong(dateIndex);
                    String json = cur.getString(infoIndex);

                    JSONArray hourList = null;
                    // Stored text "null" is treated like a missing or empty value, which leaves
                    // hourList null for the constructor.
                    if (json != null && !json.equals("") && !json.equals("null")) {
                        hourList = new JSONArray(json);
                    }

                    StepInfo info = new StepInfo(context, id, date, hourList);
                    // get latest steps
                    if (DateUtils.getDateByTime(System.currentTimeMillis()) ==
                            info.mDate) {
                        info.setTotalSteps(StepUtils.STEPS);
                        info.setTotalCalorie(StepUtils.TOTAL_CALORIES);
                    }
                    // Rows for which hasData is false are dropped, so the list can be shorter than
                    // the cursor.
                    if (info.hasData()) {
                        infos.add(info);
                    }
                } while (cur.moveToNext());
            }
            // nothing stored yet: fall back to today's in-memory counts
            if (cur != null && cur.getCount() == 0) {
                StepInfo data = getTodayCacaheData(context);
                if (data != null) {
                    infos = new ArrayList<>();
                    infos.add(data);
                    return infos;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return infos;
    }

    /**
     * Returns the earliest stored day that has data, or a day built from the live step counter
     * when there is none.
     */
    public static StepInfo getFirstStepInfo(Context context) {
        ArrayList<StepInfo> infos = new ArrayList<>();
        Uri uri = PedometerProvider.getUri(context);
        Cursor cur = null;
        try {
            // "limit 1" is appended to the order clause, so at most the earliest row is read.
            cur = context.getContentResolver().query(uri, null, null, null, "date " + "asc" +
                    " limit 1");
            if (cur != null && cur.moveToFirst()) {
                int idIndex = cur.getColumnIndex("_id");
                int dateIndex = cur.getColumnIndex("date");
                int infoIndex = cur.getColumnIndex("info");

                do {
                    int id = cur.getInt(idIndex);
                    long date = cur.getLong(dateIndex);
                    String json = cur.getString(infoIndex);

                    JSONArray hourList = null;
                    if (json != null && !json.equals("") && !json.equals("null")) {
                        hourList = new JSONArray(json);
                    }

                    StepInfo info = new StepInfo(context, id, date, hourList);
                    // get latest steps
                    if (DateUtils.getDateByTime(System.currentTimeMillis()) ==
                            info.mDate) {
                        info.setTotalSteps(StepUtils.STEPS);
                        info.setTotalCalorie(StepUtils.TOTAL_CALORIES);
                    }
                    if (info.hasData()) {
                        infos.add(info);
                    }
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        // When no row was kept, null is returned if the live counter is 0. Otherwise a StepInfo is
        // built from the current time that carries the step total only, with no calorie total.
        if (infos.size() > 0) {
            return infos.get(0);
        } else if (StepUtils.STEPS == 0) {
            return null;
        }
        StepInfo stepInfo = new StepInfo(context, System.currentTimeMillis());
        stepInfo.setTotalSteps(StepUtils.STEPS);
        return stepInfo;
    }

    /**
     * Unlike the readers above, this neither replaces today's totals nor filters on hasData.
     */
    public static StepInfo getLastStepInfo(Context context) {
        Uri uri = PedometerProvider.getUri(context);
        Cursor cur = null;
        try {
            cur = context.getContentResolver().query(uri, null, null, null, "date " + "desc" +
                    " limit 1");
            if (cur != null && cur.moveToFirst()) {
                // getColumnIndexOrThrow throws when a column is missing; the catch below then
                // makes the method return null.
                int idInt = cur.getColumnIndexOrThrow("_id");
                int dateInt = cur.getColumnIndexOrThrow("date");
                int infoString = cur.getColumnIndexOrThrow("info");
                StepInfo info = null;
                int id = cur.getInt(idInt);
                long date = cur.getLong(dateInt);

                String json = cur.getString(infoString);

                JSONArray hourList = null;
                if (json != null && !json.equals("") && !json.equals("null")) {
                    hourList = new JSONArray(json);
                }

                info = new StepInfo(context, id, date, hourList);
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return null;
    }

    /**
     * The date must be in yyyymmdd form to match stored rows; only the first matching row is used.
     */
    public static StepInfo getStepInfo(Context context, long date) {
        Uri uri = PedometerProvider.getUri(context);
        Cursor cur = null;
        try {
            // The date value is written straight into the selection text instead of being passed
            // as a selection argument.
            cur = context.getContentResolver().query(uri, null, "date" + " = " + date, null, null);
            if (cur != null && cur.moveToFirst()) {
                int idInt = cur.getColumnIndexOrThrow("_id");
                int infoString = cur.getColumnIndexOrThrow("info");
                StepInfo info = null;
                int id = cur.getInt(idInt);

                String json = cur.getString(infoString);

                JSONArray hourList = null;
                if (json != null && !json.equals("") && !json.equals("null")) {
                    hourList = new JSONArray(json);
                }

                info = new StepInfo(context, id, date, hourList);
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return null;
    }

    /**
     * Save the data for {@link StepInfo}.
     */
    public static boolean addStepInfo(Context context, StepInfo dayInfo) {
        try {
            ContentResolver cr = context.getContentResolver();
            Uri uri = PedometerProvider.getUri(context);
            ContentValues values = new ContentValues();
            values.put("date", dayInfo.mDate);
            // If the hour list cannot be turned into JSON, false is returned and nothing is
            // written.
            String json = dayInfo.hourListToJsonString();
            if (json == null) {
                return false;
            }
            values.put("info", json);
            String where = "date" + "=" + dayInfo.mDate;
            // The row is updated in place first. The number of matched rows decides what happens
            // next.
            int result = cr.update(uri, values, where, null);
            // More than one row for the same date: all of them are deleted, and the insert below
            // then leaves exactly one. For example, a result of 2 deletes both rows and inserts
            // one new row.
            if (result > 1) {
                cr.delete(uri, where, null);
            }
            // A result of 0 (no row yet) or a result above 1 both lead to an insert. Success is
            // reported only when the provider returns a non-null row Uri.
            if (result != 1) {
                Uri add = cr.insert(uri, values);
                if (add != null) {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Converts the time to a yyyymmdd date, reads that day's stored weight and converts it from
     * kilograms with CalcUtils.kgToLb. It returns 0 when that day has no record.
     */
    public static double findUserWeight(Context context, long dbtime) {
        double weight = 0f;
        StepInfo info = getStepInfo(context, DateUtils.getDateByTime(dbtime));
        if (info != null) {
            weight = CalcUtils.kgToLb(info.getMetricWeight());
        }
        return weight;
    }

    /**
     * Both bounds are inclusive yyyymmdd dates. The result is newest first, with one entry per row
     * and no hasData filter. It is null when nothing matches and the fallback does not apply, or
     * when the query fails.
     */
    public static StepInfo[] getAllStepInfo(Context context, long startDate, long endDate) {
        Uri uri = PedometerProvider.getUri(context);
        Cursor cur = null;
        StepInfo[] list = null;
        try {
            cur = context.getContentResolver().query(uri, null, "date" + " >= " + startDate +
                    " and " + "date" + " <= " + endDate, null, "date" + " desc");
            if (cur != null && cur.moveToFirst()) {
                // The array is sized from the cursor's row count, so each row fills exactly one
                // slot.
                list = new StepInfo[cur.getCount()];
                int idIndex = cur.getColumnIndex("_id");
                int dateIndex = cur.getColumnIndex("date");
                int infoIndex = cur.getColumnIndex("info");

                int index = 0;
                do {
                    int id = cur.getInt(idIndex);
                    long date = cur.getLong(dateIndex);
                    String json = cur.getString(infoIndex);

                    JSONArray hourList = null;
                    if (json != null && !json.equals("") && !json.equals("null")) {
                        hourList = new JSONArray(json);
                    }

                    StepInfo info = new StepInfo(context, id, date, hourList);
                    // get latest steps
                    if (DateUtils.getDateByTime(System.currentTimeMillis()) ==
                            info.mDate) {
                        info.setTotalSteps(StepUtils.STEPS);
                        info.setTotalCalorie(StepUtils.TOTAL_CALORIES);
                    }
                    list[index++] = info;
                } while (cur.moveToNext());
            }
            // nothing stored in range: fall back to today's in-memory counts if today is in range
            if (cur != null && cur.getCount() == 0) {
                long today = DateUtils.getDateByTime(System.currentTimeMillis());
                // The live counters are used only when today falls inside the requested range.
                if (today >= startDate && today <= endDate) {
                    StepInfo data = getTodayCacaheData(context);
                    if (data != null) {
                        list = new StepInfo[1];
                        list[0] = data;
                        return list;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return list;
    }

    /**
     * Add a list of StepInfo data.
     */
    public static int addSteps(Context context, StepInfo[] arrays) {
        Uri uri = PedometerProvider.getUri(context);
        try {
            ContentResolver cr = context.getContentResolver();
            ContentValues[] values = new ContentValues[arrays.length];
            int index = 0;
            for (StepInfo mLocateBean : arrays) {
                ContentValues cv = new ContentValues();
                cv.put("date", mLocateBean.mDate);
                String json = mLocateBean.hourListToJsonString();
                if (json != null) {
                    cv.put("info", json);
                }
                values[index++] = cv;
            }
            // Returns the provider's count of inserted rows, or -1 if building the values or the
            // insert throws.
            return cr.bulkInsert(uri, values);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Clear all the data on the database.
     */
    public static int clearAll(Context context) {
        try {
            // The live counters are zeroed first, so the read fallbacks above return nothing once
            // the store is cleared.
            StepUtils.STEPS = 0;
            StepUtils.TOTAL_CALORIES = 0;
            Uri uri = PedometerProvider.getUri(context);
            ContentResolver cr = context.getContentResolver();
            // The condition "_id >= 0" matches every row that has a non-negative id. The
            // deleted-row count is returned, or -1 on failure.
            return cr.delete(uri, BaseColumns._ID + " >= 0", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Builds today's entry with id 0 and an empty hour list from the live counters. Returns null
     * unless at least one step has been counted.
     */
    private static StepInfo getTodayCacaheData(Context context) {
        if (StepUtils.STEPS > 0) {
            long nowDate = DateUtils.getDateByTime(System.currentTimeMillis());
            StepInfo info = new StepInfo(context, 0, nowDate, new JSONArray());
            info.setTotalSteps(StepUtils.STEPS);
            info.setTotalCalorie(StepUtils.TOTAL_CALORIES);
            return info;
        }
        return null;
    }
}
