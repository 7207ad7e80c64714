package com.android.utils.reminder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One workout reminder: a time of day, the week days it repeats on (index 0 is Sunday, as
 * Calendar.DAY_OF_WEEK - 1) and whether it is switched on. A new reminder repeats every day.
 */
public class ReminderItem {

    public int hour;
    public int minute;
    public boolean[] repeat = {true, true, true, true, true, true, true};
    public boolean isSelected = true;

    public ReminderItem(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * Reads a reminder written by toJson; missing keys keep the defaults.
     */
    public ReminderItem(JSONObject json) {
        this(json.optInt("hour"), json.optInt("minute"));
        isSelected = json.optBoolean("isSelected", true);
        JSONArray days = json.optJSONArray("repeat");
        if (days != null) {
            for (int i = 0; i < repeat.length && i < days.length(); i++) {
                repeat[i] = days.optBoolean(i, true);
            }
        }
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("hour", hour);
            json.put("minute", minute);
            JSONArray days = new JSONArray();
            for (boolean day : repeat) {
                days.put(day);
            }
            json.put("repeat", days);
            json.put("isSelected", isSelected);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The time as "08:05", or "8:05 AM" when twelveHour. */
    public String getHMTime(boolean twelveHour) {
        if (!twelveHour) {
            return String.format(java.util.Locale.getDefault(), "%02d:%02d", hour, minute);
        }
        int h = hour % 12 == 0 ? 12 : hour % 12;
        return String.format(java.util.Locale.getDefault(), "%d:%02d %s", h, minute, hour < 12 ? "AM" : "PM");
    }
}
