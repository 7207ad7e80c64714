package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The legacy 30-day screens' settings, kept in the library's store "thirtyDayFit" (the store that
 * SelviRen reads, and that the splash migrates from).
 */
public final class PrefUtils {

    private PrefUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("thirtyDayFit", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The legacy unit choice, 1-based: 1 kg and cm, 2 lbs and ft. */
    public static int getUnitType(Context context) {
        return prefs(context).getInt("unit_type", 1);
    }

    public static void setUnitType(Context context, int unitType) {
        prefs(context).edit().putInt("unit_type", unitType).apply();
    }

    /** The day the plan started; with none stored yet, now (stored too when saveIfMissing). */
    public static long getStartDate(Context context, boolean saveIfMissing) {
        long startDate = prefs(context).getLong("start_date", 0L);
        if (startDate == 0L) {
            startDate = System.currentTimeMillis();
            if (saveIfMissing) {
                setStartDate(context, startDate);
            }
        }
        return startDate;
    }

    public static void setStartDate(Context context, long date) {
        prefs(context).edit().putLong("start_date", date).apply();
    }
}
