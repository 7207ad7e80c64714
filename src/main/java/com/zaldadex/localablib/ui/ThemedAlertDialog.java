package com.zaldadex.localablib.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import zalledex.armworkoutformen.armexercises.R;

/** Themed alert dialog utility class to be used in place of {@link AlertDialog}. */
public class ThemedAlertDialog extends AlertDialog {

    protected ThemedAlertDialog() {
        super(null);
    }


    /** Builder class to be used in place of {@link AlertDialog.Builder}. */
    public static class Builder extends AlertDialog.Builder {
        /**
         * Every builder applies the drink alert dialog theme; this constructor offers no way to
         * pick a different theme.
         */
        public Builder(Context context) {
            super(context,
                R.style.v7_alert_dialog_theme_drink);
        }

    }

}
