package com.zaldadex.workout.framework.widget;

import android.view.View;

/**
 * Close icon of the login sheet: which 0 is the signed-in panel's, 1 the login panel's; either
 * closes the sheet.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int which;
    public final LoginUIDialog dialog;

    public CloseClickListener(int which, LoginUIDialog dialog) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
