package app.device;

import android.app.Activity;
import android.content.Context;

import app.fit.GoogleFitManager;
import fit.FitCallback;
import page.PageCallback;

/**
 * Google Fit state for the settings row, and its switch.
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

    /**
     * Whether Google Fit sync is switched on.
     */
    public static boolean isLinked(Context context) {
        return GoogleFitManager.isGoogleFitEnabled(context);
    }

    /**
     * Switches Google Fit sync off; the result arrives through GoogleFitManager.resultEvent, and
     * the page is redrawn at once.
     */
    public static void unlink(Activity activity, PageCallback callback) {
        new app.fit2.GoogleFitManager(activity).disconnect();
        callback.onResume();
    }

    /**
     * Asks for the Google Fit data permission that the row's tip is about; the page is redrawn
     * with the answer.
     */
    public static void showDialog(Activity activity, final PageCallback callback) {
        fit.DeviceUtils.requestFitPermission(activity, new FitCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                callback.onResume();
            }

            @Override
            public void onFailure() {
                callback.onResume();
            }

            @Override
            public void onDismiss() {
            }
        });
    }
}
