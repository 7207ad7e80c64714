/*
 * Applies the drink alert theme both to the dialog and to its nested Builder, so dialogs created
 * either way share one style.
 */
package com.zaldadex.workout.lanredor.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import zalledex.armworkoutformen.armexercises.R;

public class ThemedAlertDialog extends AlertDialog {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context, R.style.v7_alert_dialog_theme_drink);
        }
    }

    public ThemedAlertDialog(Context context) {
        super(context, R.style.v7_alert_dialog_theme_drink);
    }
}
