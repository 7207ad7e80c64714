package zalledex.armworkoutformen.armexercises.permission;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import zalledex.armworkoutformen.armexercises.R;

import app.dialog2.DialogCallback;

/**
 * Asks again for the step (activity recognition) permission: confirming hands on to the listener, which requests it.
 */
public final class HealthPermissionDialog {
    public final Context context;
    public DialogCallback listener;

    public HealthPermissionDialog(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.c1_step_permission_title)
                .setMessage(R.string.c1_step_permission_tip)
                .setPositiveButton(R.string.c1_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }
}
