package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldadex.workout.health.UserWeightInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The legacy weight log: one weight (lb) a day, kept as JSON under "data_weight" in the legacy
 * store "thirtyDayFit" (the records that the splash migrates).
 */
public final class WeightHelper {
    private WeightHelper() {
    }

    /** The log, oldest day first; empty when nothing is logged. */
    public static List<UserWeightInfo> getRecords(Context context) {
        List<UserWeightInfo> records = new Gson().fromJson(PrefUtils.prefs(context).getString("data_weight", "[]"),
                new TypeToken<List<UserWeightInfo>>() {}.getType());
        if (records == null) {
            records = new ArrayList<>();
        }
        Collections.sort(records, (a, b) -> Long.compare(a.getDate(), b.getDate()));
        return records;
    }

    /** The weight of the latest day logged, in lb; 0 when nothing is logged. */
    public static double getLatestWeight(Context context) {
        List<UserWeightInfo> records = getRecords(context);
        return records.isEmpty() ? 0.0D : records.get(records.size() - 1).getWeight();
    }

    /**
     * Logs weight (lb) as the weight of day (the day's start), in place of one logged that day,
     * and says whether it was logged: a weight of 0 or less is not. The height is kept in the
     * settings and not in the log.
     */
    public static boolean isRecorded(Context context, long day, double weight, double height) {
        if (weight <= 0.0D) {
            return false;
        }
        List<UserWeightInfo> records = getRecords(context);
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).getDate() == day) {
                records.remove(i);
            }
        }
        records.add(new UserWeightInfo(weight, day, System.currentTimeMillis()));
        PrefUtils.prefs(context).edit().putString("data_weight", new Gson().toJson(records)).apply();
        return true;
    }
}
