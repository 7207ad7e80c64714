/*
 * Shared cancel handler that abandons a pending ad wait. It clears every queued task on the
 * interstitial timeout handler and drops the video loader callback and the video cache listener,
 * so later ad events find null and notify no one. It then dismisses and clears the shared progress
 * dialog.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.selviren.WorkoutBackup;

public final class ResetCancelListener implements DialogInterface.OnCancelListener {
    public static final ResetCancelListener INSTANCE = new ResetCancelListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (InterstitialLoader.timeoutHandler != null) {
            InterstitialLoader.timeoutHandler.removeCallbacksAndMessages(null);
        }

        InterstitialLoader.timeoutHandler = null;
        VideoAdLoader.getInstance().callback = null;
        VideoAdCache.getInstance().listener = null;
        try {
            ProgressDialog progressDialog = WorkoutBackup.progressDialog;
            if (progressDialog != null)
                progressDialog.dismiss();
            WorkoutBackup.progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
