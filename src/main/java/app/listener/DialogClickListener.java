/*
 * Routes clicks from three screens through one listener chosen by a type code, and also serves as
 * a dialog button listener. For view clicks, type 0 closes the animation-type picker, type 1
 * submits the feedback text, and every other value confirms the rest-time picker dialog. Dialog
 * button clicks ignore both fields and act on WorkoutProgressSp instead.
 */
package app.listener;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.AnimTypeSelectActivity;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;
import com.cytevex.widget.picker.WorkoutRestSetDialog;

import app.dialog3.RestPickCallback;
import app.fit.FeedbackSender;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DialogClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick(View); each value fixes the class that target must have.
     */
    public final int type;
    public final Object target;

    public DialogClickListener(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                // Reached for any type other than 0 and 1, so target must then be a
                // WorkoutRestSetDialog.
                final WorkoutRestSetDialog this$0 = (WorkoutRestSetDialog)this.target;
                int defaultValue = WorkoutRestSetDialog.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final RestPickCallback callback = this$0.callback;
                if (callback != null) {
                    // The callback is optional; when set, it receives the dialog's selected value
                    // before the dialog closes.
                    callback.onPicked(this$0.selectedValue);
                }
                // The flag is set before dismiss() so it already reads true while the dismissal
                // runs.
                this$0.confirmed = true;
                this$0.dismiss();
                this$0.dismiss();
                return;
            }
            case 1: {
                final FeedbackActivity this$2 = (FeedbackActivity)this.target;
                int flags = FeedbackActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$2, "this$0");
                final Editable text = ((EditText)this$2.findCachedView(R.id.etFeedback)).getText();
                Intrinsics.checkNotNullExpressionValue(text, "etFeedback.text");
                // Surrounding whitespace is trimmed before the text is sent with the crash log.
                // FeedbackSender.pending is set only after the send call returns, and the activity
                // then finishes.
                FeedbackSender.sendFeedbackWithCrashLog(this$2, StringsKt.trim((CharSequence) text).toString());
                FeedbackSender.pending = true;
                this$2.finish();
                return;
            }
            case 0: {
                final AnimTypeSelectActivity this$3 = (AnimTypeSelectActivity)this.target;
                int defaultValue = AnimTypeSelectActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$3, "this$0");
                this$3.exitWithAnimation(true);
                return;
            }
        }
    }

    /**
     * The confirm button of the workout settings' restart-progress dialog (type 1): every plan's
     * days go back to 0.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Only ids present as keys in the progress map are reset; a workout with no entry is left
        // as it is.
        for (Long workoutId : WorkoutProgressSp.INSTANCE.getProgressMap().keySet()) {
            WorkoutProgressSp.INSTANCE.resetProgress(workoutId);
        }
    }
}
