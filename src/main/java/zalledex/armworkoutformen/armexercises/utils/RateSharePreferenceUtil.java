/*
 * Saves the rate count in the private "instaget" SharedPreferences file; the constructor creates
 * one editor, and every save reuses it and applies asynchronously.
 */
package zalledex.armworkoutformen.armexercises.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RateSharePreferenceUtil {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public RateSharePreferenceUtil(Context context) {
        preferences = context.getSharedPreferences("instaget", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void saveRateCount(int count) {
        editor.putInt("rate_count", count);
        editor.apply();
    }
}
