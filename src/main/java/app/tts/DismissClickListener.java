/*
 * A dialog button handler that only dismisses the dialog it was clicked in. The manager passed to
 * the constructor is not kept.
 */
package app.tts;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(TtsManager manager) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
