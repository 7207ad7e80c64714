/*
 * Dispatches clicks for six kinds of target through one listener, where the int type chooses the
 * branch and the Object target is cast to what that branch needs. Type 0 saves the animation mode
 * picked on the selection screen and closes it with RESULT_OK. Type 1 starts a rest-days
 * coroutine, type 2 asks for confirmation before restarting progress, type 3 opens a login dialog
 * and type 4 closes a plain dialog. Any other type confirms a birthday choice and reports the
 * chosen time.
 */
package app.listener;

import android.view.View;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.AnimTypeSelectActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.RestDaysActivity;

import app.dialog3.TimeChangeListener;
import app.level.DayProgressClickListener;
import app.level.IndexTypePagesFragment;
import app.me.AccountRowView;
import app.settings.AppPreferences;
import app.tts.AppUtils;

import com.cytevex.widget.CustomAlertDialog;
import com.cytevex.widget.picker.BirthdaySetDialog;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Values outside 0 to 4 all reach the default branch, which expects a BirthdaySetDialog
     * target.
     */
    public final int type;
    public final Object target;

    public DialogClickListener2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        android.app.Dialog tabDialog;
        switch (this.type) {
            case 0:
                AnimTypeSelectActivity animTypeSelectActivity = (AnimTypeSelectActivity) this.target;
                int i = AnimTypeSelectActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(animTypeSelectActivity, "this$0");
                // Persists useRealAnim, which ViewClickListener2 type 0 sets to true only when
                // billing is enabled, so this saves whichever mode the user actually ended up
                // with.
                AppPreferences.instance.setSelectIntroCoach(animTypeSelectActivity.useRealAnim);
                // -1 is Activity.RESULT_OK, telling the caller the choice was confirmed.
                animTypeSelectActivity.setResult(-1);
                animTypeSelectActivity.exitWithAnimation(true);
                return;
            case 1:
                RestDaysActivity restDaysActivity = (RestDaysActivity) this.target;
                int i2 = RestDaysActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(restDaysActivity, "this$0");
                // The work runs in RestDaysCoroutine on the IO dispatcher; this click returns
                // without waiting for it.
                kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(restDaysActivity), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RestDaysCoroutine(restDaysActivity, null));
                return;
            case 2:
                IndexTypePagesFragment indexTypePagesFragment = (IndexTypePagesFragment) this.target;
                int i3 = IndexTypePagesFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(indexTypePagesFragment, "this$0");
                // requireActivity throws IllegalStateException when the fragment is not attached.
                // The catch turns that, or any failure while building the dialog, into a printed
                // stack trace and no dialog.
                try {
                    CustomAlertDialog.Builder customAlertDialog$Builder = new CustomAlertDialog.Builder(indexTypePagesFragment.requireActivity());
                    String title = indexTypePagesFragment.getString(R.string.are_you_sure_restart_1);
                    customAlertDialog$Builder.setTitle(title);
                    customAlertDialog$Builder.setMessage(indexTypePagesFragment.getString(R.string.challenge_again_dialog_content));
                    // Only the OK button carries an action, a DayProgressClickListener bound to
                    // this fragment; cancel is given no listener.
                    customAlertDialog$Builder.setPositiveButton(indexTypePagesFragment.getString(R.string.action_ok), new DayProgressClickListener(indexTypePagesFragment));
                    customAlertDialog$Builder.setNegativeButton(indexTypePagesFragment.getString(R.string.action_cancel), null);
                    customAlertDialog$Builder.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                AccountRowView accountRowView2 = (AccountRowView) this.target;
                int i4 = AccountRowView.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(accountRowView2, "this$0");
                accountRowView2.showLoginDialog();
                return;
            case 4:
                // Here the target is a plain Dialog with no extra state, so the click only closes
                // it.
                tabDialog = (android.app.Dialog) this.target;
                Intrinsics.checkNotNullParameter(tabDialog, "this$0");
                tabDialog.dismiss();
                return;
            default:
                BirthdaySetDialog birthdaySetDialog = (BirthdaySetDialog) this.target;
                int i6 = BirthdaySetDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(birthdaySetDialog, "this$0");
                // selected is set before dismissing, so any state read during dismissal already
                // shows the choice as made.
                birthdaySetDialog.selected = true;
                birthdaySetDialog.dismiss();
                // The listener is optional; when none is set, the chosen time is dropped after the
                // dialog closes.
                TimeChangeListener timeChangeListener = birthdaySetDialog.listener;
                if (timeChangeListener != null) {
                    timeChangeListener.onTimeChanged(birthdaySetDialog.time);
                    return;
                }
                return;
        }
    }
}
