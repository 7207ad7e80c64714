package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import zalledex.armworkoutformen.armexercises.R;

/**
 * The session's quit dialog: Quit confirms the exit, Snooze quits with a reminder in 30 minutes,
 * Continue only closes it. listener.dismiss()
 * runs on every close, so the paused screen resumes.
 */
public class ExitDialog extends DialogFragment {
    public ExitDialogListener listener;

    public interface ExitDialogListener {
        void onConfirmExit();

        void onToggle(boolean on);

        void onCancelExit();

        void dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.quit_dialog_title)
                .setPositiveButton(R.string.quit_dialog_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirmExit();
                        }
                    }
                })
                .setNegativeButton(R.string.wp_continue_text, null)
                .setNeutralButton(R.string.snooze, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancelExit();
                        }
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.dismiss();
        }
    }
}
