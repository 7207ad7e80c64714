package zalledex.armworkoutformen.armexercises.permission;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import zalledex.armworkoutformen.armexercises.R;

import app.dialog2.DialogCallback;

/**
 * Tells that the step permission was turned down for good: confirming hands on to the listener, which opens this app's system settings.
 */
public final class HealthPermissionGoToSetDialog {
    public final Context context;
    public DialogCallback listener;

    public HealthPermissionGoToSetDialog(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.c1_step_permission_title)
                .setMessage(R.string.c1_step_permission_settings_tip)
                .setPositiveButton(R.string.c1_go_to_settings, new DialogInterface.OnClickListener() {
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
