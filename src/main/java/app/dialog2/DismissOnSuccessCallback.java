/*
 * Dismisses the shared dialog in StepGoalState when the result is true; a false result or a null
 * dialog changes nothing.
 */
package app.dialog2;

import android.app.AlertDialog;

public final class DismissOnSuccessCallback implements StepGoalState.BooleanCallback {
    @Override
    public void onResult(boolean z) {
        if (z) {
            AlertDialog alertDialog = StepGoalState.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }
}
