/*
 * Shows a short error toast on the workout instruction screen for a given id and message, packaged
 * as a Runnable so it can be posted and run later.
 */
package app.listener;

import android.content.Context;
import android.widget.Toast;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ToastRunnable implements Runnable {
    public final long id;
    public final MyWorkoutInstructionActivity activity;
    public final String message;

    @Override
    public final void run() {
        final MyWorkoutInstructionActivity this$0 = this.activity;
        final long id = this.id;
        final String message = this.message;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final StringBuilder sb = new StringBuilder();
        sb.append("error: ");
        sb.append(id);
        sb.append(' ');
        sb.append(message);
        // The text reads "error: <id> <message>", for example id 42 and message "timeout" give
        // "error: 42 timeout"; duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText((Context)this$0, (CharSequence)sb.toString(), 0).show();
    }

    public ToastRunnable(final MyWorkoutInstructionActivity activity, final long id, final String message) {
        this.activity = activity;
        this.id = id;
        this.message = message;
    }
}
