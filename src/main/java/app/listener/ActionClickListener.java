/*
 * Routes a click to one of several screens or dialogs, chosen by the integer kind fixed at
 * construction. The target is stored as a plain Object and cast to the type that kind expects when
 * the click arrives. Kinds 0 to 4 each have their own branch, and every other value, including
 * negatives, goes to the default branch. A target that does not match its kind fails with a
 * ClassCastException on the first click, not when the listener is built.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.RestDaysActivity;
import com.cytevex.widget.picker.BirthdaySetDialog;
import com.cytevex.widget.picker.WeightSetDialog;

import app.brivalix.DrinkFinishedFragment;
import support.BaseFragment;
import app.me.AccountRowView;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the rest-days screen, 1 an account row, 2 a plain
     * Dialog, 3 a drink fragment, 4 the birthday picker, and anything else the weight picker.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                RestDaysActivity activity = (RestDaysActivity) this.target;
                activity.onBackPressed();
                return;
            }
            case 1: {
                AccountRowView rowView = (AccountRowView) this.target;
                rowView.showLoginDialog();
                return;
            }
            case 2: {
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
            }
            case 3: {
                // The back press goes through the fragment's host activity, so it acts on the
                // whole screen and not just this fragment.
                BaseFragment fragment = (DrinkFinishedFragment) this.target;
                fragment._mActivity.onBackPressed();
                return;
            }
            case 4: {
                BirthdaySetDialog dialog = (BirthdaySetDialog) this.target;
                dialog.dismiss();
                return;
            }
            // Any kind above 4 lands here too, so a new kind needs its own case placed before this
            // default.
            default: {
                WeightSetDialog dialog = (WeightSetDialog) this.target;
                dialog.dismiss();
                return;
            }
        }
    }
}
