package quitdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import quit.QuitDialog;

/**
 * Back while the quit dialog shows closes it and the app, so a second back press exits.
 */
public class QuitKeyListener implements DialogInterface.OnKeyListener {
    public final QuitDialogManager manager;
    public final QuitDialog.CloseListener listener;

    public QuitKeyListener(QuitDialogManager manager, QuitDialog.CloseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        dialog.dismiss();
        listener.close();
        return true;
    }
}
