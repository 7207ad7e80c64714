/*
 * Reads and writes strings in the app-private preferences file workouthelper_sp; every method is
 * static synchronized on the class, so calls run one at a time.
 */
package app.workout;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * 对static变量加锁
 */
public class WorkoutPrefs {
    public static synchronized SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("workouthelper_sp", Context.MODE_PRIVATE);
    }

    public static synchronized String getString2(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }
    public static synchronized void putString2(Context context, String key, String values) {
        // commit writes to disk before returning, so this blocks the calling thread.
        getPrefs(context).edit().putString(key, values).commit();
    }

    public static synchronized String getServiceConfig(Context context) {
        return getString2(context, "service_workout_config", "");
    }
}
