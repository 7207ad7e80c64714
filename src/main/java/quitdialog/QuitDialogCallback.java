package quitdialog;

import quit.QuitDialog;

/**
 * The quit button of the main screen's quit dialog: closes the dialog, then the app.
 */
public class QuitDialogCallback {
    public final QuitDialogManager manager;
    public final QuitDialog.CloseListener listener;

    public QuitDialogCallback(QuitDialogManager manager, QuitDialog.CloseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void onQuit() {
        if (manager.dialog != null) {
            manager.dialog.dismiss();
        }
        listener.close();
    }
}
