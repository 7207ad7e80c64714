package zalledex.armworkoutformen.armexercises.permission;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import zalledex.armworkoutformen.armexercises.R;

import app.dialog2.DialogCallback;

/**
 * Asks again for the step (activity recognition) permission: confirming hands on to the listener, which requests it.
 */
public class HealthPermissionDialog {
    public final Context context;
    public DialogCallback listener;
    private final int messageRes;
    private final int positiveRes;

    public HealthPermissionDialog(Context context) {
        this(context, R.string.c1_step_permission_tip, R.string.c1_allow);
    }

    /** The same dialog with another message and confirm button. */
    protected HealthPermissionDialog(Context context, int messageRes, int positiveRes) {
        this.context = context;
        this.messageRes = messageRes;
        this.positiveRes = positiveRes;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.c1_step_permission_title)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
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
