/*
 * Builds a non-cancelable "initializing TTS" dialog with a progress layout and stores it in
 * manager.dialog, where ProgressUpdateRunnable and DismissDialogRunnable look for it. Before
 * building it, it queues the dismissal of any earlier dialog on the manager's current activity.
 * The dialog's single button shuts down and clears the manager's TTS engine and ticker thread,
 * then reports the cancel to the log listener.
 */
package app.tts;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import zalledex.armworkoutformen.armexercises.R;

public class InitDialogRunnable implements Runnable {

    public final TtsManager manager;
    public final Activity activity;

    public InitDialogRunnable(TtsManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        // When getActivity returns null, the earlier dialog is not dismissed before the new one
        // replaces it in manager.dialog.
        Activity activity1 = manager.getActivity();
        if (activity1 != null) {
            activity1.runOnUiThread(new DismissDialogRunnable(manager));
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.ttslib_initialize_tts);
            builder.setView(R.layout.ttslib_dialog_cancelableprogress);
            builder.setPositiveButton(R.string.ttslib_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (manager.tts != null) {
                        manager.tts.shutdown();
                        // Both fields are set to null so that later code finds no engine or
                        // thread, rather than a shut-down or interrupted one.
                        manager.tts = null;
                    }
                    if (manager.tickerThread != null) {
                        manager.tickerThread.interrupt();
                        manager.tickerThread = null;
                    }

                    TtsInitializer.TtsLogListener listener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                    if (listener != null) {
                        listener.onEvent("TTS初始化弹窗", "点击Cancel");
                    }
                }
            });
            // Back presses and outside taps cannot close the dialog. Only the Cancel button or a
            // dismissal runnable closes it.
            builder.setCancelable(false);
            manager.dialog = builder.create();

            // When the activity is finishing, the dialog is still created and stored but is not
            // shown, and no show event is logged.
            if (!activity.isFinishing()) {
                manager.dialog.show();
                TtsInitializer.TtsLogListener listener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
                if (listener != null) {
                    listener.onEvent("TTS初始化弹窗", "弹出");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
