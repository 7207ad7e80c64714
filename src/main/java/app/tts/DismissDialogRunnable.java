/*
 * InitDialogRunnable posts this runnable to the UI thread. If the manager's dialog is showing, it
 * waits for the TtsSync class lock to be free and then dismisses the dialog. Any exception is only
 * printed.
 */
package app.tts;

import android.app.Dialog;
import android.content.Context;

public class DismissDialogRunnable implements Runnable {
    public final TtsManager manager;

    public DismissDialogRunnable(TtsManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            Dialog dialog = manager.dialog;
            if (dialog != null && dialog.isShowing()) {
                Context context = manager.appContext;
                // waits until no other thread holds the TtsSync lock
                synchronized (TtsSync.class) {}
                manager.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
