package app.device;

import android.content.Context;

import app.fit.GoogleFitManager;

/**
 * Google Fit state for the settings row.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Whether the Fit row shows its permission tip: Fit is switched on but its data permission is
     * not granted.
     */
    public static boolean getFitSubtitle(Context context) {
        return GoogleFitManager.isGoogleFitEnabled(context) && !fit.DeviceUtils.isFitAuthorized(context);
    }
}
