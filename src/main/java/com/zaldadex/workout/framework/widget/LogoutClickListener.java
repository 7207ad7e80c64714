/*
 * Handles the two buttons of the signed-in panel of LoginUIDialog. A which of 1 only dismisses the
 * sheet, while 0 dismisses it and asks for confirmation in a CustomAlertDialog whose OK button
 * carries the tab LogoutClickListener.
 */
package com.zaldadex.workout.framework.widget;

import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

import com.cytevex.widget.CustomAlertDialog;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LogoutClickListener extends Lambda<Unit> implements Function1<TextView, Unit> {
    public final int which;
    public final Object receiver;

    @Override
    public final Unit invoke(TextView it) {
        int which = this.which;
        if (which != 0) {
            if (which != 1) {
                // Any other value of which throws NullPointerException.
                throw null;
            }
            ((LoginUIDialog) receiver).dismiss();
            return Unit.INSTANCE;
        }
        LoginUIDialog dialog = (LoginUIDialog) receiver;
        int state = LoginUIDialog.STATE_DEFAULT;
        dialog.dismiss();
        // The alert is built on the activity, so it does not depend on the sheet that was just
        // dismissed; its labels come from the dialog's context, and the cancel button gets no
        // listener of its own.
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(dialog.activity);
        builder.setMessage(dialog.activity.getString(R.string.login_out_sure));
        builder.setPositiveButton(dialog.getContext().getString(R.string.action_ok), new app.ui.tab.LogoutClickListener(dialog));
        builder.setNegativeButton(dialog.getContext().getString(R.string.action_cancel), null);
        builder.show();
        return Unit.INSTANCE;
    }

    public LogoutClickListener(int which, Object receiver) {
        super(1);
        this.which = which;
        this.receiver = receiver;
    }
}
