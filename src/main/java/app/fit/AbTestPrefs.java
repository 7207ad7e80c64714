package app.fit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the app's A/B tests. While "ab_test_debug" is on (set from the debug dialog), a flag
 * reads its "debug" copy instead of the assigned value, so testers can switch variants.
 */
public final class AbTestPrefs {
    public static final String KEY_DEBUG = "ab_test_debug";
    public static final String KEY_VERSION = "ab_test_version";

    private AbTestPrefs() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("ab_test", Context.MODE_PRIVATE);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static int getVersion(Context context) {
        return getPrefs(context).getInt(KEY_VERSION, 0);
    }

    public static void setVersion(Context context, int version) {
        getPrefs(context).edit().putInt(KEY_VERSION, version).apply();
    }

    public static boolean isEnabled(Context context, String key, boolean defaultValue) {
        if (getBooleanPref(context, KEY_DEBUG, false)) {
            return getBooleanPref(context, key + "debug", defaultValue);
        }
        return getBooleanPref(context, key, defaultValue);
    }
}
