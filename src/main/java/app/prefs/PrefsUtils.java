package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's default preferences under keys given as string resources (for example
 * R.string.key_is_new_user).
 */
public final class PrefsUtils {

    private PrefsUtils() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, int keyRes, long defaultValue) {
        return getPrefs(context).getLong(context.getString(keyRes), defaultValue);
    }

    /** commit writes at once; otherwise the value is applied in the background. */
    public static void putLong(Context context, int keyRes, long value, boolean commit) {
        SharedPreferences.Editor editor = getPrefs(context).edit().putLong(context.getString(keyRes), value);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
