/*
 * Wraps another cancel listener. Cancelling a dialog first runs the wrapped listener, then
 * dismisses and clears the progress dialog shared through WorkoutBackup.
 */
package app.ads;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import app.selviren.WorkoutBackup;

import kotlin.jvm.internal.Intrinsics;

public final class DismissingCancelListener implements DialogInterface.OnCancelListener {

    public final DialogInterface.OnCancelListener cancelListener;

    public DismissingCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface){
        // Throws if the wrapped listener is null, so a null passed to the constructor only fails
        // when a cancel happens.
        Intrinsics.checkNotNull(this.cancelListener, "$cancelListener");
        this.cancelListener.onCancel(dialogInterface);
        try {
            ProgressDialog progressDialog = WorkoutBackup.progressDialog;
            if (progressDialog != null)
                progressDialog.dismiss();
            // Cleared after dismissing, so a later cancel finds null and skips the dismiss call.
            WorkoutBackup.progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
