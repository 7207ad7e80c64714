/*
 * Holds one workout record as public ROW_* fields and keeps exercise time, rest time, calories,
 * update time and a deleted flag as a JSON string in ROW_TMP2. The summary constructor sets
 * ROW_DATE to the start of the end timestamp's day and ROW_DURING to (exerciseTime + restTime)
 * seconds in milliseconds. It then writes the JSON through putNewDataJson. getCalories and
 * getUpdateTime read values back from that string. setUpdateTime, setCalories and setIsDeleted
 * each parse the string, set one key and write it back. getWorkoutId shifts a small ROW_LEVEL up
 * by 100001 and stores the shifted value.
 */
package com.zaldadex.workout.data.model;

import com.zaldadex.workout.data.model.utils.CaloriesUtil;
import com.google.android.gms.internal.ads.DateTimeUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Workout implements Serializable, IWorkoutModel {

    /**
     * Fixed so serialized instances stay readable as long as the fields keep compatible types.
     */
    private static final long serialVersionUID = -828560997359093804L;

    public int ROW_UID;

    public Long ROW_DATE;

    public Long ROW_DURING;

    public int ROW_CATEGORY;

    public Long ROW_LEVEL;

    public int ROW_DAY;

    /**
     * Kept as text but parsed as an int by getCalories when ROW_TMP2 has no "calories" key.
     */
    public String ROW_TOTAL_EXERCISE_COUNT;

    /**
     * JSON object text with keys exerciseTime, restTime, calories, updateTime and isDeleted.
     */
    public String ROW_TMP2;

    public String ROW_TMP3;

    public Long ROW_ID;

    public Long ROW_ENDTIME;

    public int ROW_CURR_EXERCISE;

    public int ROW_TOTAL_EXERCISE;

    public Workout() {}

    /**
     * E.g. exerciseTime 600 and restTime 120 give ROW_DURING 720000; uid and category are 0 and
     * the three strings are empty.
     */
    public Workout(long level, int day, long startTimeStamp, long endTimeStamp, int exerciseTime, int restTime, int exerciseFinish, int exerciseTotal, double calotiesSpend ) {
        this(0, DateTimeUtils.startOfDay(endTimeStamp), (exerciseTime + restTime) * 1000L, 0, level, day, "", "", "", endTimeStamp, exerciseFinish, exerciseTotal);
        // The end timestamp doubles as updateTime, and isDeleted starts false.
        ROW_TMP2= putNewDataJson(exerciseTime,restTime,calotiesSpend,endTimeStamp,false);
    }

    public Workout(int rowUid, Long rowDate, Long rowDuring, int rowCategory, Long rowLevel, int rowDay,
                   String rowTotalExerciseCount, String rowTmp2, String rowTmp3, Long rowEndTimeStamp, int rowCurrExercise, int rowTotalExercise) {
        ROW_UID = rowUid;
        ROW_DATE = rowDate;
        ROW_DURING = rowDuring;
        ROW_CATEGORY = rowCategory;
        ROW_LEVEL = rowLevel;
        ROW_DAY = rowDay;
        ROW_TOTAL_EXERCISE_COUNT = rowTotalExerciseCount;
        ROW_TMP2 = rowTmp2;
        ROW_TMP3 = rowTmp3;
        ROW_ENDTIME = rowEndTimeStamp;
        ROW_CURR_EXERCISE = rowCurrExercise;
        ROW_TOTAL_EXERCISE = rowTotalExercise;
    }

    /**
     * Same as the 12-argument constructor, which leaves ROW_ID null, but also sets ROW_ID.
     */
    public Workout(Long id, int rowUid, Long rowDate, Long rowDuring, int rowCategory, Long rowLevel, int rowDay,
                   String rowTotalExerciseCount, String rowTmp2, String rowTmp3, Long rowEndTimeStamp, int rowCurrExercise, int rowTotalExercise) {
        ROW_ID = id;
        ROW_UID = rowUid;
        ROW_DATE = rowDate;
        ROW_DURING = rowDuring;
        ROW_CATEGORY = rowCategory;
        ROW_LEVEL = rowLevel;
        ROW_DAY = rowDay;
        ROW_TOTAL_EXERCISE_COUNT = rowTotalExerciseCount;
        ROW_TMP2 = rowTmp2;
        ROW_TMP3 = rowTmp3;
        ROW_ENDTIME = rowEndTimeStamp;
        ROW_CURR_EXERCISE = rowCurrExercise;
        ROW_TOTAL_EXERCISE = rowTotalExercise;
    }

    public int getROW_CATEGORY() {
        return ROW_CATEGORY;
    }

    public int getROW_CURR_EXERCISE() {
        return ROW_CURR_EXERCISE;
    }

    public Long getROW_DATE() {
        return ROW_DATE;
    }

    public int getROW_DAY() {
        return ROW_DAY;
    }

    public Long getROW_DURING() {
        return ROW_DURING;
    }

    public Long getROW_ENDTIME() {
        return ROW_ENDTIME;
    }

    public Long getROW_ID() {
        return ROW_ID;
    }

    public Long getROW_LEVEL() {
        return ROW_LEVEL;
    }

    public String getROW_TMP2() {
        return ROW_TMP2;
    }

    public String getROW_TMP3() {
        return ROW_TMP3;
    }

    public int getROW_TOTAL_EXERCISE() {
        return ROW_TOTAL_EXERCISE;
    }

    public String getROW_TOTAL_EXERCISE_COUNT() {
        return ROW_TOTAL_EXERCISE_COUNT;
    }

    public int getROW_UID() {
        return ROW_UID;
    }

    public void setROW_CATEGORY(int ROW_CATEGORY) {
        this.ROW_CATEGORY = ROW_CATEGORY;
    }

    public void setROW_CURR_EXERCISE(int ROW_CURR_EXERCISE) {
        this.ROW_CURR_EXERCISE = ROW_CURR_EXERCISE;
    }

    public void setROW_DATE(Long ROW_DATE) {
        this.ROW_DATE = ROW_DATE;
    }

    public void setROW_DAY(int ROW_DAY) {
        this.ROW_DAY = ROW_DAY;
    }

    public void setROW_DURING(Long ROW_DURING) {
        this.ROW_DURING = ROW_DURING;
    }

    public void setROW_ENDTIME(Long ROW_ENDTIME) {
        this.ROW_ENDTIME = ROW_ENDTIME;
    }

    public void setROW_ID(Long ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    public void setROW_LEVEL(Long ROW_LEVEL) {
        this.ROW_LEVEL = ROW_LEVEL;
    }

    public void setROW_TMP2(String ROW_TMP2) {
        this.ROW_TMP2 = ROW_TMP2;
    }

    public void setROW_TMP3(String ROW_TMP3) {
        this.ROW_TMP3 = ROW_TMP3;
    }

    public void setROW_TOTAL_EXERCISE(int ROW_TOTAL_EXERCISE) {
        this.ROW_TOTAL_EXERCISE = ROW_TOTAL_EXERCISE;
    }

    public void setROW_TOTAL_EXERCISE_COUNT(String ROW_TOTAL_EXERCISE_COUNT) {
        this.ROW_TOTAL_EXERCISE_COUNT = ROW_TOTAL_EXERCISE_COUNT;
    }

    public void setROW_UID(int ROW_UID) {
        this.ROW_UID = ROW_UID;
    }

    //在json中获取
    public double getCalories() {
        // Stays 0 if ROW_TMP2 is not valid JSON; the CaloriesUtil fallback is not tried in that
        // case.
        double result=0;
        try {

            if (ROW_TMP2 != null && !ROW_TMP2.isEmpty()) {
                JSONObject jsonObject = new JSONObject(ROW_TMP2);
                if (jsonObject.has("calories")) {
                    // org.json gives NaN if the stored value is not a number.
                    result = jsonObject.optDouble("calories");
                } else {
                    // NumberFormatException from parseInt is not a JSONException and escapes this
                    // method, so the count must be integer text on this path.
                    result = CaloriesUtil.getCaloriesBurned(this.ROW_DURING, Integer.parseInt(this.ROW_TOTAL_EXERCISE_COUNT));
                }
            } else {
                result = CaloriesUtil.getCaloriesBurned(this.ROW_DURING, Integer.parseInt(this.ROW_TOTAL_EXERCISE_COUNT));
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //从json中获取
    public long getUpdateTime() {
        // Returns 0 when ROW_TMP2 is empty, unparsable or has no "updateTime".
        long result = 0;
        try {

            if (ROW_TMP2 != null && !ROW_TMP2.isEmpty()) {
                JSONObject jsonObject = new JSONObject(ROW_TMP2);
                if (jsonObject.has("updateTime")) {

                    result = jsonObject.optLong("updateTime");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * ROW_TMP2 untility
     */
    public String putNewDataJson(int exerciseTime, int restTime, double calories,Long updateTime,Boolean isDeleted) {

        // Reads no fields and only returns the text; org.json rejects NaN or infinite calories,
        // which yields "".
        try {

            JSONObject objectTmp2 = new JSONObject();

            objectTmp2.put("exerciseTime", exerciseTime);
            objectTmp2.put("restTime", restTime);
            objectTmp2.put("calories", calories);
            objectTmp2.put("updateTime", updateTime);
            objectTmp2.put("isDeleted", isDeleted);
            return objectTmp2.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public void setUpdateTime(long updateTime) {
        try {
            JSONObject jsonObject;
            if (ROW_TMP2 != null && !ROW_TMP2.isEmpty()) {
                jsonObject = new JSONObject(ROW_TMP2);
                // On existing JSON the value is added or replaced. A new object is started only when
                // ROW_TMP2 is null or empty. Unparsable JSON leaves ROW_TMP2 as it was.
                jsonObject.put("updateTime", updateTime);
            } else {
                jsonObject = new JSONObject();
                jsonObject.put("updateTime", updateTime);
            }

            // Reached only after a successful parse and put, so on failure ROW_TMP2 keeps its old
            // value.
            ROW_TMP2 = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * NaN or infinite calories make put throw, leaving ROW_TMP2 unchanged.
     */
    public void setCalories(double calories) {
        try {
            JSONObject jsonObject;
            if (ROW_TMP2 != null && !ROW_TMP2.isEmpty()) {
                jsonObject = new JSONObject(ROW_TMP2);
                // Same rule as setUpdateTime: an existing object without "calories" gets it added.
                jsonObject.put("calories", calories);
            } else {
                jsonObject = new JSONObject();
                jsonObject.put("calories", calories);
            }

            ROW_TMP2 = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored flag is not read back by getIsDeleted.
     */
    public void setIsDeleted(boolean isDeleted) {
        try {
            JSONObject jsonObject;
            if (ROW_TMP2 != null && !ROW_TMP2.isEmpty()) {
                jsonObject = new JSONObject(ROW_TMP2);
                // Same rule: an existing object without "isDeleted" gets it added.
                jsonObject.put("isDeleted", isDeleted);
            } else {
                jsonObject = new JSONObject();
                jsonObject.put("isDeleted", isDeleted);
            }

            ROW_TMP2 = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false whatever ROW_TMP2 holds.
     */
    public boolean getIsDeleted() {
        return false;
    }

    public Long getDuring() {
        return ROW_DURING;
    }

    public Long getEndTime() {
        return ROW_ENDTIME;
    }

    /**
     * Unboxes both fields, so a null end time or duration throws; e.g. 1000000 - 720000 = 280000.
     */
    public long getStartTime() {
        return ROW_ENDTIME - ROW_DURING;
    }

    /**
     * E.g. ROW_LEVEL 5 becomes 100006 and is stored, so repeat calls return 100006; a null
     * ROW_LEVEL throws on unboxing.
     */
    public long getWorkoutId() {
        if (ROW_LEVEL < 100000) {
            ROW_LEVEL = ROW_LEVEL + 100000 + 1;
        }
        return ROW_LEVEL;
    }

    /**
     * Stores the value without the offset; a value below 100000 is shifted on the next
     * getWorkoutId.
     */
    public void setWorkoutId(Long workoutId) {
        this.ROW_LEVEL = workoutId;
    }

    @Override
    public int getType() {
        // Constant type code for every Workout, whatever its category.
        return 10;
    }
}
