/*
 * Sets the progress bar and its "current/max" text inside the manager's dialog to a fixed value.
 * It does nothing when no dialog is showing.
 */
package app.tts;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import zalledex.armworkoutformen.armexercises.R;

public class ProgressUpdateRunnable implements Runnable {

    public final TtsManager manager;
    public final int progress;

    public ProgressUpdateRunnable(TtsManager manager, int progress) {
        this.manager = manager;
        this.progress = progress;
    }
    @Override
    public void run() {
        Dialog dialog = manager.dialog;
        if (dialog!=null && dialog.isShowing()) {
            ProgressBar progressbar = (ProgressBar) dialog.findViewById(R.id.progress);

            progressbar.setProgress(progress);
            ((TextView) dialog.findViewById(R.id.progress_number))
                    .setText(String.format("%1d/%2d", progress, progressbar.getMax()));
        }
    }
}
