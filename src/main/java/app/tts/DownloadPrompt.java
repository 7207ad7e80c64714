/*
 * Shows, when run, a dialog offering voice data for engineName: the positive button passes this
 * prompt to VoiceDataDownloadClickListener, the negative button only dismisses, and a failing show
 * is printed.
 */
package app.tts;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import zalledex.armworkoutformen.armexercises.R;

public class DownloadPrompt implements Runnable {
    public final Activity activity;
    public final String engineName;

    /**
     * The TtsManager argument is accepted but not kept; only the Activity and the engine name are
     * stored.
     */
    public DownloadPrompt(TtsManager mtm, Activity activity, String engineName) {
        this.activity = activity;
        this.engineName = engineName;
    }

    public void run() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage(R.string.ttslib_download_audio_file);
        dialog.setPositiveButton(R.string.ttslib_download, new VoiceDataDownloadClickListener(this));
        dialog.setNegativeButton(R.string.ttslib_cancel, (DialogInterface.OnClickListener) (d, which) -> d.dismiss());
        dialog.create();
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
