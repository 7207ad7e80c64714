/*
 * Captures a download result's id, URL, file name and two counters, and when run shows them in a
 * short Toast on MyWorkoutInstructionActivity. As a Runnable it can be posted to a thread with a
 * Looper, which Toast requires.
 */
package app.listener;

import android.widget.Toast;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressToastRunnable implements Runnable {
    public final MyWorkoutInstructionActivity activity;
    public final long downloadId;
    public final String fbUrl;
    public final String fileName;
    public final int current;
    public final int total;

    public ProgressToastRunnable(MyWorkoutInstructionActivity myWorkoutInstructionActivity, long j, String str, String str2, int i, int i2) {
        this.activity = myWorkoutInstructionActivity;
        this.downloadId = j;
        this.fbUrl = str;
        this.fileName = str2;
        this.current = i;
        this.total = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MyWorkoutInstructionActivity myWorkoutInstructionActivity = this.activity;
        long j = this.downloadId;
        String str = this.fbUrl;
        String str2 = this.fileName;
        int i = this.current;
        int i2 = this.total;
        // Throws if the activity, URL or file name is null, before any Toast is built.
        Intrinsics.checkNotNullParameter(myWorkoutInstructionActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$fbUrl");
        Intrinsics.checkNotNullParameter(str2, "$fileName");
        // Fields are joined with single spaces after the "singleSuccess:" label. For example, id
        // 7, current 2 and total 5 give "singleSuccess: 7 <url> <name> 2 5". Duration 0 is
        // Toast.LENGTH_SHORT.
        Toast makeText = Toast.makeText(myWorkoutInstructionActivity, "singleSuccess: " + j + ' ' + str + ' ' + str2 + ' ' + i + ' ' + i2, 0);
        makeText.show();
    }
}
