package app.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialog.UnlockWorkoutDialogFragment;
import zalledex.armworkoutformen.armexercises.ui.activity.premium.PremiumActivity;

/**
 * The unlock dialog's free-trial row: opens the premium screen for request code 888, on whose
 * result MyWorkoutInstructionActivity closes the dialog with the billing state. type is the
 * dialog's click code for this row.
 */
public final class FreeTrialClickListener implements View.OnClickListener {
    public final UnlockWorkoutDialogFragment dialog;
    public final int type;

    public FreeTrialClickListener(UnlockWorkoutDialogFragment dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        Activity activity = dialog.getHostActivity();
        activity.startActivityForResult(new Intent(activity, PremiumActivity.class), 888);
    }
}
