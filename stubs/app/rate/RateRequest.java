/*
 * Stand-in for the rate-us dialog library the app uses under the package app.rate (served
 * nowhere here): a small working replacement written from the app's callers.
 */
package app.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import app.rate.listener.RateCallback;

/**
 * Asks the user to rate the app: a dialog with "Rate" and "Later". The answer goes to the
 * callback (from is FROM_DIALOG); closing the dialog reports onClose.
 */
public class RateRequest {
    public static final int FROM_DIALOG = 0;

    public static final class Options {
        /** Show the dialog even when the user has rated before. */
        public boolean forceOpen;
    }

    public final Options options = new Options();
    public final Context context;
    public final boolean darkTheme;
    public final boolean cancelable;

    public RateRequest(Context context, boolean darkTheme, boolean cancelable) {
        this.context = context;
        this.darkTheme = darkTheme;
        this.cancelable = cancelable;
    }

    public void send(final Activity activity, final RateCallback callback) {
        final RateChecker checker = new RateChecker();
        if (checker.isRatingBlocked(activity, options.forceOpen) || activity.isFinishing()) {
            return;
        }
        try {
            AlertDialog dialog = new AlertDialog.Builder(activity, darkTheme
                    ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                    : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
                    .setTitle("Rate us")
                    .setMessage("Enjoying the app? Please take a moment to rate it.")
                    .setPositiveButton("Rate", (d, which) -> {
                        checker.markRated(activity);
                        callback.onEvent("rate", "click", "rate");
                        callback.onRateClick(FROM_DIALOG);
                    })
                    .setNegativeButton("Later", (d, which) -> {
                        callback.onEvent("rate", "click", "later");
                        callback.onLaterClick(FROM_DIALOG);
                    })
                    .setCancelable(cancelable)
                    .create();
            dialog.setOnDismissListener(d -> callback.onClose());
            dialog.show();
            callback.onOpen();
        } catch (Exception e) {
            callback.onError(e);
        }
    }
}
