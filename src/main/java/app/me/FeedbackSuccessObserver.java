/*
 * LiveData observer that shows a success toast for a feedback reply on the fragment's root layout,
 * only when the emitted value is Boolean.TRUE.
 */
package app.me;

import androidx.constraintlayout.widget.ConstraintLayout;

import zalledex.armworkoutformen.armexercises.R;

import app.toast.ToastHelper;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSuccessObserver implements androidx.lifecycle.Observer {

    public final MeFragment owner;

    public FeedbackSuccessObserver(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        MeFragment owner = this.owner;
        Boolean reply = (Boolean) t;

        // Intrinsics.areEqual handles null, so a null or false value shows nothing instead of
        // throwing.
        if (Intrinsics.areEqual(reply, Boolean.TRUE)) {
            ToastHelper.show(owner.b1(), (ConstraintLayout) owner.findCachedViewById(R.id.ly_root),
                    owner.getString(R.string.feedback_success_reply), R.drawable.icon_toast_success);
        }
    }
}
