package prompts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import zalledex.armworkoutformen.armexercises.R;

/** Asks before a plan's unsaved changes are left behind: leaving drops them. */
public class LeavePrompt extends AlertDialog {

    public LeavePrompt(final Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.cp_leave_unsaved));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.cp_discard), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cp_cancel), (OnClickListener) null);
    }
}
