/*
 * Turns a dialog button click into a cancel call on the DialogCallback, whatever button index is
 * passed.
 */
package app.dialog2;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final DialogCallback listener;

    public CancelClickListener(DialogCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null callback makes the click a no-op.
        if (listener != null) {
            listener.onCancel();
        }
    }
}
