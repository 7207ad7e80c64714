package app.click;

import android.view.View;

import app.ads.InterstitialLoader;
import app.dialog.UnlockWorkoutDialogFragment;
import app.workout.callbacks.BackupMergeCallback;

/**
 * The unlock dialog's "unlock once" row: runs the ad chain (interstitial, then rewarded video),
 * and BackupMergeCallback closes the dialog as unlocked when the chain reports an ad shown or
 * gives up. type is the dialog's click code for this row.
 */
public final class UnlockOnceClickListener implements View.OnClickListener {
    public final UnlockWorkoutDialogFragment dialog;
    public final int type;

    public UnlockOnceClickListener(UnlockWorkoutDialogFragment dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        InterstitialLoader.INSTANCE.loadAndShow(dialog.getHostActivity(), null, new BackupMergeCallback(dialog), true);
    }
}
