/*
 * Stand-in for the rate-us dialog library the app uses under the package app.rate (served
 * nowhere here): a small working replacement written from the app's callers.
 */
package app.rate;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers that the user chose to rate, after which the dialog is not offered again. */
public class RateChecker {
    static final String PREFS = "rate_dialog";
    static final String KEY_RATED = "rated";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True once the user has rated, unless forceOpen asks for the dialog anyway. */
    public boolean isRatingBlocked(Context context, boolean forceOpen) {
        return !forceOpen && prefs(context).getBoolean(KEY_RATED, false);
    }

    public void markRated(Context context) {
        prefs(context).edit().putBoolean(KEY_RATED, true).apply();
    }
}
