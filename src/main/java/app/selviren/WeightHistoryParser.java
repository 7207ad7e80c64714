/*
 * Turns a JSON array of weight readings into one reading per local calendar day, keeping the
 * lowest weight recorded that day. The loop first groups readings by a year-month-day key, then
 * each group is reduced to its minimum.
 */
package app.selviren;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.WeightEntry;

public class WeightHistoryParser {
    static {
        new ArrayList<>();
    }

    public static Map<String, WeightEntry> parseWeightsByDay(String jsonWeightHistory) {
        Map<String, List<WeightEntry>> weightsLists = new HashMap<>();
        try {
            JSONArray jArray = new JSONArray(jsonWeightHistory);

            for(int i=0; i < jArray.length(); i++) {
                JSONObject jsonObject = jArray.getJSONObject(i);
                // Date and weight are required, and a missing one throws, which ends parsing but
                // keeps the readings already grouped; height defaults to 0.
                long date = jsonObject.getLong("date");
                double weight = jsonObject.getDouble("weight");
                double height = 0;
                if (jsonObject.has("height")) {
                    height = jsonObject.getDouble("height");
                }
                // Zero or negative weights are skipped.
                if (Double.compare(weight, 0) > 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(date);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based and the parts are not padded, so the fifth day
                    // of the third month gives year-2-5.
                    String key = year + "-" + month + "-" + day;

                    if (weightsLists.containsKey(key)) {
                        weightsLists.get(key).add(new WeightEntry(height, weight, date));
                    } else {
                        List<WeightEntry> innerList = new ArrayList<>();
                        innerList.add(new WeightEntry(height, weight, date));
                        weightsLists.put(key, innerList);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, WeightEntry> result = new HashMap<>();

        for (String key: weightsLists.keySet()) {
            List<WeightEntry> weightForThatDay = weightsLists.get(key);
            if (weightForThatDay == null || weightForThatDay.size() < 1) continue;
            double minimum = Double.MAX_VALUE;
            WeightEntry minEntry = weightForThatDay.get(0);
            for (WeightEntry entry: weightsLists.get(key)) {
                // The strict comparison keeps the earliest-read entry when two entries share the
                // minimum weight.
                if (Double.compare(minimum, entry.weight) > 0) {
                    minimum = entry.weight;
                    minEntry = entry;
                }
            }
            result.put(key, minEntry);
        }
        return result;
    }
}
