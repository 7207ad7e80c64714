package app.tts;

import android.view.View;

import java.util.Objects;

public class SelectClickListener implements View.OnClickListener {

    public final NotHearDialogFragment dialog;

    public SelectClickListener(NotHearDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs the host's select listener if one is set, then dismisses the dialog. Exceptions from
     * dismiss are only logged.
     */
    @Override
    public void onClick(View view) {
        if (dialog.selectClickListener != null) {
            dialog.selectClickListener.onClick(view);
        }
        Objects.requireNonNull(dialog);
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
