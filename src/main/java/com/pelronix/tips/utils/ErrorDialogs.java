package com.pelronix.tips.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.pelronix.tips.R;

/**
 * Tells that the tips can't be loaded without a network.
 */
public class ErrorDialogs {

    public static void show(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.tips_network_error)
                .setPositiveButton(R.string.action_ok, null)
                .show();
    }

    /** The same network message, for the post detail. */
    public static void showNetworkError(Activity activity) {
        show(activity);
    }
}
