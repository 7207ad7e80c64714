/*
 * Holds one workout record as flat ROW_* fields, with extra values kept as a JSON string in
 * ROW_TMP2: exercise time, rest time, calories, update time and a deleted flag. The nine-argument
 * constructor derives the date, duration and end time from session timings, then builds that JSON
 * with putNewDataJson. The JSON getters parse ROW_TMP2 again on every call. The setters parse it,
 * change one key and write the whole string back, so ROW_TMP2 is the only place these values live.
 * Start time is not stored; it is computed as end time minus duration.
 */
package androidx.room.data.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CalorieUtils;
import unnamed.TimeUtils;

public class Workout implements Serializable, IWorkoutModel {

    /**
     * Keeping this value fixed lets instances serialized earlier still deserialize; changing it
     * makes Java reject old serialized data with InvalidClassException.
     */
    private static final long serialVersionUID = -828560997359093804L;

    public Long ROW_ID;
    public int ROW_UID;
    public Long ROW_DATE;
    /**
     * Duration in milliseconds when set by the summary constructor; getStartTime subtracts it from
     * ROW_ENDTIME, so both must use the same unit.
     */
    public Long ROW_DURING;
    public int ROW_CATEGORY;
    /**
     * Holds the workout id: setWorkoutId writes it and getWorkoutId reads and may shift it.
     */
    public Long ROW_LEVEL;
    public int ROW_DAY;
    /**
     * Kept as text but parsed as an int by getCalories and getTotalExerciseCountInt.
     */
    public String ROW_TOTAL_EXERCISE_COUNT;
    /**
     * JSON object string with the keys written by putNewDataJson and the JSON setters; empty or
     * null means no extra data.
     */
    public String ROW_TMP2;
    public String ROW_TMP3;
    public Long ROW_ENDTIME;
    public int ROW_CURR_EXERCISE;
    public int ROW_TOTAL_EXERCISE;

    public Workout() {
    }

    public Workout(int ROW_UID, Long ROW_DATE, Long ROW_DURING, int ROW_CATEGORY, Long ROW_LEVEL, int ROW_DAY, String ROW_TOTAL_EXERCISE_COUNT, String ROW_TMP2, String ROW_TMP3, Long ROW_ENDTIME, int ROW_CURR_EXERCISE, int ROW_TOTAL_EXERCISE) {
        this.ROW_UID = ROW_UID;
        this.ROW_DATE = ROW_DATE;
        this.ROW_DURING = ROW_DURING;
        this.ROW_CATEGORY = ROW_CATEGORY;
        this.ROW_LEVEL = ROW_LEVEL;
        this.ROW_DAY = ROW_DAY;
        this.ROW_TOTAL_EXERCISE_COUNT = ROW_TOTAL_EXERCISE_COUNT;
        this.ROW_TMP2 = ROW_TMP2;
        this.ROW_TMP3 = ROW_TMP3;
        this.ROW_ENDTIME = ROW_ENDTIME;
        this.ROW_CURR_EXERCISE = ROW_CURR_EXERCISE;
        this.ROW_TOTAL_EXERCISE = ROW_TOTAL_EXERCISE;
    }

    public Workout(long workoutId,
                   int day,
                   long startTime,
                   long endTime,
                   int exerciseTime,
                   int restTime,
                   int currExercise,
                   int totalExercise,
                   double calories) {
        // Duration is the sum of the two second counts scaled to milliseconds with a long factor,
        // e.g. 300 s exercise plus 60 s rest gives 360000. The workout id goes into ROW_LEVEL, and
        // UID and category start at 0.
        this(0, TimeUtils.getDate(endTime), (exerciseTime + restTime) * 1000L, 0, workoutId, day, "", "", "", endTime, currExercise, totalExercise);

        // Must come after this(...), which sets ROW_TMP2 to an empty string. Because calories is
        // always written here, getCalories reads it from JSON and never parses the empty exercise
        // count.
        ROW_TMP2 = putNewDataJson(exerciseTime, restTime, calories, endTime, false);
    }


    public Workout(Long ROW_ID, int ROW_UID, Long ROW_DATE, Long ROW_DURING, int ROW_CATEGORY, Long ROW_LEVEL, int ROW_DAY, String ROW_TOTAL_EXERCISE_COUNT, String ROW_TMP2, String ROW_TMP3, Long ROW_ENDTIME, int ROW_CURR_EXERCISE, int ROW_TOTAL_EXERCISE) {
        this.ROW_ID = ROW_ID;
        this.ROW_UID = ROW_UID;
        this.ROW_DATE = ROW_DATE;
        this.ROW_DURING = ROW_DURING;
        this.ROW_CATEGORY = ROW_CATEGORY;
        this.ROW_LEVEL = ROW_LEVEL;
        this.ROW_DAY = ROW_DAY;
        this.ROW_TOTAL_EXERCISE_COUNT = ROW_TOTAL_EXERCISE_COUNT;
        this.ROW_TMP2 = ROW_TMP2;
        this.ROW_TMP3 = ROW_TMP3;
        this.ROW_ENDTIME = ROW_ENDTIME;
        this.ROW_CURR_EXERCISE = ROW_CURR_EXERCISE;
        this.ROW_TOTAL_EXERCISE = ROW_TOTAL_EXERCISE;
    }

    /**
     * Builds a new object holding exactly five keys and returns its text without storing it; the
     * caller assigns the result. If building fails, it returns an empty string, for example when
     * org.json rejects a non-finite calories value.
     */
    public String putNewDataJson(int exerciseTime,
                                     int restTime,
                                     double calories,
                                     Long endTime,
                                     Boolean isDeleted) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("exerciseTime", exerciseTime);
            obj.put("restTime", restTime);
            obj.put("calories", calories);
            obj.put("updateTime", endTime);
            obj.put("isDeleted", isDeleted);

            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public long getStartTime() {
        // Both boxed fields must be non-null, or unboxing throws. Example: end 1000360000 and
        // duration 360000 give a start of 1000000000.
        return this.ROW_ENDTIME - this.ROW_DURING;
    }

    public Long getEndTime() {
        return this.ROW_ENDTIME;
    }

    public void setEndTime(Long endTime) {
        this.ROW_ENDTIME = endTime;
    }

    public boolean getIsDeleted() {
        return false;
    }

    public Long getDuring() {

        return ROW_DURING;
    }

    public void setDuring(Long during) {

        ROW_DURING = during;
    }
    public long getWorkoutId() {
        // Ids below 100000 are shifted once and written back: 5 becomes 100006, and the next call
        // sees 100006 and returns it unchanged. After this call getROW_LEVEL also returns the
        // shifted value.
        if (ROW_LEVEL < 100000) {
            ROW_LEVEL += 100001;
        }
        return this.ROW_LEVEL;
    }

    public void setWorkoutId(Long workoutId) {
        ROW_LEVEL = workoutId;
    }

    public long getUpdateTime() {
        // Returns 0 when ROW_TMP2 is null, empty or unparsable, or has no updateTime key. optLong
        // also yields 0 for a value that is not numeric.
        if (ROW_TMP2 != null && !ROW_TMP2.isEmpty()) {
            try {
                JSONObject obj = new JSONObject(ROW_TMP2);
                if (obj.has("updateTime")) {
                    long updateTime = obj.optLong("updateTime");
                    return updateTime;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * On existing JSON, the value is added or replaced. Only empty or null data gets a fresh object
     * holding just this key. Unparsable data leaves ROW_TMP2 unchanged.
     */
    public void setUpdateTime(long updateTime) {
        try {
            JSONObject obj;
            if (ROW_TMP2 != null && !ROW_TMP2.isEmpty()) {
                obj = new JSONObject(ROW_TMP2);
                obj.put("updateTime", updateTime);
            } else {
                obj = new JSONObject();
                obj.put("updateTime", updateTime);
            }
            // Other keys survive only because the parsed object is reused before the whole string
            // is rewritten.
            ROW_TMP2 = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public double getCalories() {
        try {
            // The stored calories value wins. Without it, calories are computed from the exercise
            // count and the duration. If the count is not numeric (empty, for example), parseInt
            // throws NumberFormatException, which this catch does not handle, so it reaches the
            // caller.
            if (ROW_TMP2 != null && !ROW_TMP2.isEmpty()) {
                JSONObject obj = new JSONObject(ROW_TMP2);
                if (obj.has("calories")) {
                    double calories = obj.optDouble("calories");
                    return calories;
                } else {
                    return CalorieUtils.calculateCalories(Integer.parseInt(ROW_TOTAL_EXERCISE_COUNT), ROW_DURING);
                }
            }
            return CalorieUtils.calculateCalories(Integer.parseInt(ROW_TOTAL_EXERCISE_COUNT), ROW_DURING);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when ROW_TMP2 cannot be parsed as JSON.
        return 0.0d;
    }

    /**
     * Same update rule as setUpdateTime: the key is added or replaced.
     */
    public void setCalories(double calories) {
        try {
            JSONObject obj;
            if (ROW_TMP2 != null && !ROW_TMP2.isEmpty()) {
                obj = new JSONObject(ROW_TMP2);
                obj.put("calories", calories);
            } else {
                obj = new JSONObject();
                obj.put("calories", calories);
            }
            ROW_TMP2 = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Long getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(Long ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    public int getROW_UID() {
        return ROW_UID;
    }

    public void setROW_UID(int ROW_UID) {
        this.ROW_UID = ROW_UID;
    }

    public Long getROW_DATE() {
        return ROW_DATE;
    }

    public void setROW_DATE(Long ROW_DATE) {
        this.ROW_DATE = ROW_DATE;
    }

    public int getROW_CATEGORY() {
        return ROW_CATEGORY;
    }

    public void setROW_CATEGORY(int ROW_CATEGORY) {
        this.ROW_CATEGORY = ROW_CATEGORY;
    }

    public Long getROW_LEVEL() {
        return ROW_LEVEL;
    }

    public void setROW_LEVEL(Long ROW_LEVEL) {
        this.ROW_LEVEL = ROW_LEVEL;
    }

    public int getROW_DAY() {
        return ROW_DAY;
    }

    public void setROW_DAY(int ROW_DAY) {
        this.ROW_DAY = ROW_DAY;
    }

    public String getTotalExerciseCount() {
        return ROW_TOTAL_EXERCISE_COUNT;
    }

    public int getTotalExerciseCountInt() {
        // Stays 0 when the count is null or not a number, since parseInt's exception is swallowed.
        int count = 0;
        try {
            count = Integer.parseInt(ROW_TOTAL_EXERCISE_COUNT);
        } catch (Exception e) {

        }
        return count;
    }

    public void setTotalExerciseCount(String ROW_TOTAL_EXERCISE_COUNT) {
        this.ROW_TOTAL_EXERCISE_COUNT = ROW_TOTAL_EXERCISE_COUNT;
    }

    public String getROW_TMP2() {
        return ROW_TMP2;
    }

    public void setROW_TMP2(String ROW_TMP2) {
        this.ROW_TMP2 = ROW_TMP2;
    }

    public String getROW_TMP3() {
        return ROW_TMP3;
    }

    public void setROW_TMP3(String ROW_TMP3) {
        this.ROW_TMP3 = ROW_TMP3;
    }

    public int getROW_CURR_EXERCISE() {
        return ROW_CURR_EXERCISE;
    }

    public void setROW_CURR_EXERCISE(int ROW_CURR_EXERCISE) {
        this.ROW_CURR_EXERCISE = ROW_CURR_EXERCISE;
    }

    public int getROW_TOTAL_EXERCISE() {
        return ROW_TOTAL_EXERCISE;
    }

    public void setROW_TOTAL_EXERCISE(int ROW_TOTAL_EXERCISE) {
        this.ROW_TOTAL_EXERCISE = ROW_TOTAL_EXERCISE;
    }

    /**
     * Same update rule as setUpdateTime: the key is added or replaced.
     */
    public void setIsDeleted(boolean isDeleted) {
        try {
            JSONObject obj;
            if (ROW_TMP2 != null && !ROW_TMP2.isEmpty()) {
                obj = new JSONObject(ROW_TMP2);
                obj.put("isDeleted", isDeleted);
            } else {
                obj = new JSONObject();
                obj.put("isDeleted", isDeleted);
            }
            ROW_TMP2 = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return 10;
    }

}
