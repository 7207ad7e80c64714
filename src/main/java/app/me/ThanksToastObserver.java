/*
 * LiveData observer that shows a thank-you toast on the fragment's root layout after sharing, only
 * when the emitted value is Boolean.TRUE.
 */
package app.me;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;

import app.toast.ToastHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ThanksToastObserver implements androidx.lifecycle.Observer {

    public final MeFragment owner;

    public ThanksToastObserver(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        MeFragment owner = this.owner;
        Boolean hasSent = (Boolean) t;

        // Null or false values are ignored; areEqual compares without unboxing, so null does not
        // throw.
        if (Intrinsics.areEqual(hasSent, Boolean.TRUE)) {
            ToastHelper.show(owner.b1(), (ConstraintLayout) owner.findCachedViewById(R.id.ly_root),
                    owner.getString(R.string.thanks_for_sharing), R.drawable.icon_toast_success);
        }
    }
}
