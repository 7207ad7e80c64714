/*
 * Passes its stored callback to manager.showNotHearDialog when the button is clicked. The dialog
 * interface and button index are ignored.
 */
package app.tts;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final TtsManager manager;
    public final TtsManager.ResultCallback callback;

    public ConfirmClickListener(TtsManager manager, TtsManager.ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        manager.showNotHearDialog(callback);
    }
}
