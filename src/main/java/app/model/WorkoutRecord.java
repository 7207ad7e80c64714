package app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One finished workout as the backup keeps it. date is the start time and temp4 the end time
 * (epoch milliseconds), during the length; temp5 and temp6 hold the exercise reached and temp1 a
 * number as text.
 */
public class WorkoutRecord {
    public int id;
    public int uid;
    public long date;
    public long during;
    public int category;
    public int level;
    public int day;
    public long temp4;
    public int temp5;
    public int temp6;
    public String temp1 = "";
    public String temp2 = "";
    public String temp3 = "";

    public WorkoutRecord() {
    }

    public WorkoutRecord(long date, long temp4, long during, int category, int level, int day, int temp5, int temp6, String temp1) {
        this.date = date;
        this.temp4 = temp4;
        this.during = during;
        this.category = category;
        this.level = level;
        this.day = day;
        this.temp5 = temp5;
        this.temp6 = temp6;
        this.temp1 = temp1;
    }

    /** The exercises done (temp5): the count the calorie rule takes, with the length. */
    public int getTypeId() {
        return temp5;
    }

    public long getDuration() {
        return during;
    }

    /**
     * The record under the keys the backup reads back.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("_id", id);
            json.put("uid", uid);
            json.put("date", date);
            json.put("during", during);
            json.put("category", category);
            json.put("level", level);
            json.put("day", day);
            json.put("temp4", temp4);
            json.put("temp5", temp5);
            json.put("temp6", temp6);
            json.put("temp1", temp1);
            json.put("temp2", temp2);
            json.put("temp3", temp3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
