package workout.voice;

import android.content.Context;

/**
 * How many times the rest was lengthened with the add-time button; the rest screen shows its tip
 * from the third time on.
 */
public class RestTimeCounter {

    public static void setCount(Context context, int count) {
        if (context == null) return;
        context.getSharedPreferences("WorkoutPreference", 0).edit()
                .putInt("cache_add_rest_time_count", count).apply();
    }
}
