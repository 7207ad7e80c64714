/*
 * Handles clicks on the two sign-in buttons of LoginUIDialog: which 0 calls loginWithType with
 * type 1 and which 1 calls it with type 2, passing the dialog held as receiver.
 */
package com.zaldadex.workout.framework.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginTypeClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final int which;
    public final Object receiver;

    @Override
    public final Unit invoke(View it) {
        int which = this.which;
        if (which != 0) {
            if (which != 1) {
                // Any other value of which throws NullPointerException through throw null.
                throw null;
            }
            LoginUIDialog.loginWithType((LoginUIDialog) receiver, 2);
            return Unit.INSTANCE;
        }
        LoginUIDialog.loginWithType((LoginUIDialog) receiver, 1);
        return Unit.INSTANCE;
    }

    public LoginTypeClickListener(int which, Object receiver) {
        super(1);
        this.which = which;
        this.receiver = receiver;
    }
}
