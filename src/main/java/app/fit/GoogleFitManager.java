package app.fit;

import android.content.Context;

/**
 * Reads and writes the Google Fit sync state kept in the GoogleFit_Sp preferences.
 */
public final class GoogleFitManager {

    private GoogleFitManager() {
    }

    /**
     * Whether the user has switched Google Fit sync on.
     */
    public static boolean isGoogleFitEnabled(Context context) {
        return context.getSharedPreferences("GoogleFit_Sp", Context.MODE_PRIVATE).getBoolean("google_fit_option", false);
    }

    /**
     * The end time of the last workout uploaded to Google Fit; later syncs start after it.
     */
    public static void setLastUpdateTime(Context context, long time) {
        context.getSharedPreferences("GoogleFit_Sp", Context.MODE_PRIVATE).edit().putLong("google_fit_last_update_time", time).apply();
    }

    /**
     * Whether the signed-in account has granted the app's Google Fit data types.
     */
    public static boolean hasPermission(Context context) {
        return fit.DeviceUtils.isFitAuthorized(context);
    }
}
