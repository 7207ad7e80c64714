package app.tts;

import android.view.View;

import java.util.Objects;

public class DownloadClickListener implements View.OnClickListener {

    public final NotHearDialogFragment dialog;

    public DownloadClickListener(NotHearDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs the host's download listener if one is set, then dismisses the dialog. Exceptions from
     * dismiss are only logged.
     */
    @Override
    public void onClick(View view) {
        if (dialog.downloadClickListener != null) {
            dialog.downloadClickListener.onClick(view);
        }
        Objects.requireNonNull(dialog);
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
