package com.cytevex.widget;

import android.content.Context;

import com.zaldadex.workout.lanredor.dialog.ThemedAlertDialog;

/**
 * The widget library's alert dialog: the app's themed alert dialog, so both look the same.
 */
public class CustomAlertDialog extends ThemedAlertDialog {

    public CustomAlertDialog(Context context) {
        super(context);
    }

    public static class Builder extends ThemedAlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
