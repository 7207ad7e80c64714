/*
 * Tracks downloads of a workout's files for MyWorkoutInstructionActivity and ignores every event
 * once the activity is finishing or destroyed. Failure refreshes the screen and calls
 * onDownloadsDone if the activity is in the foreground and every file in downloadFiles is present;
 * unlike WorkoutDownloadCallbackImpl it checks no cache list. Progress is computed from the
 * current and total counts passed in. It is then drawn on the bar or pushed to the list adapter,
 * depending on eligibility, billing and foreground state. Success refreshes the current workout
 * and clears the stored percentage.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import actionpreview.ActionDownloadManager;
import download.DownloadListener;
import app.fit.BillingHelper;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutProgressCallback implements DownloadListener {
    public final MyWorkoutInstructionActivity activity;
    public final List<String> downloadFiles;

    public WorkoutProgressCallback(MyWorkoutInstructionActivity myWorkoutInstructionActivity, List<String> list) {
        this.activity = myWorkoutInstructionActivity;
        this.downloadFiles = list;
    }

    @Override // download.DownloadListener
    public void onFailed(long j) {
        MyWorkoutInstructionActivity myWorkoutInstructionActivity = this.activity;
        if (!myWorkoutInstructionActivity.isFinishing() && !this.activity.isDestroyed()) {
            MyWorkoutInstructionActivity myWorkoutInstructionActivity2 = this.activity;
            MyWorkoutInstructionActivity companion = MyWorkoutInstructionActivity.Companion;
            Objects.requireNonNull(myWorkoutInstructionActivity2);
            // Refreshes with 0, where onSuccess passes workoutId, and does not start another
            // download.
            MyWorkoutInstructionActivity.refresh$default(myWorkoutInstructionActivity2, 0, 0, 2, null);
            MyWorkoutInstructionActivity myWorkoutInstructionActivity3 = this.activity;
            // Completion needs only foreground state and the download files, so a reported failure
            // still ends in onDownloadsDone when all of those files are present.
            if (myWorkoutInstructionActivity3.isForeground && ActionDownloadManager.allDownloaded(myWorkoutInstructionActivity3, this.downloadFiles, true)) {
                this.activity.onDownloadsDone();
            }
        }
    }

    @Override // download.DownloadListener
    public void onProgress(long j, String str, String str2, int i, int i2) {
        Intrinsics.checkNotNullParameter(str, "fbUrl");
        Intrinsics.checkNotNullParameter(str2, "fileName");
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // Percent of i over i2, so 45 of 60 gives 75; integer division rounds down and an i2
            // of 0 throws ArithmeticException.
            int i3 = (i * 100) / i2;
            MyWorkoutInstructionActivity myWorkoutInstructionActivity = this.activity;
            // Stored before the branch, so the activity keeps the latest percentage even when
            // neither the bar nor the adapter is updated.
            myWorkoutInstructionActivity.progress = i3;
            MyWorkoutInstructionActivity companion = MyWorkoutInstructionActivity.Companion;
            // Eligible or billing-enabled workouts with a foreground activity update the bar and
            // return early.
            if (MyWorkoutInstructionActivity.isEligible(myWorkoutInstructionActivity.getWorkoutKey()) || BillingHelper.isBillingEnabled()) {
                MyWorkoutInstructionActivity myWorkoutInstructionActivity2 = this.activity;
                if (myWorkoutInstructionActivity2.isForeground) {
                    myWorkoutInstructionActivity2.updateProgress(myWorkoutInstructionActivity2.progressBarId, i3);
                    return;
                }
            }
            // A background activity for such a workout redraws its whole list instead; when the
            // adapter is null nothing is redrawn.
            if (MyWorkoutInstructionActivity.isEligible(this.activity.getWorkoutKey()) || BillingHelper.isBillingEnabled()) {
                RecyclerView.Adapter<?> adapter = this.activity.adapter;
                if (adapter != null) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                }
            }
        }
    }

    @Override // download.DownloadListener
    public void onSuccess(long j, String str) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            MyWorkoutInstructionActivity companion = MyWorkoutInstructionActivity.Companion;
            // The refresh needs the same eligibility-or-billing test and a foreground activity,
            // while progress is reset to 0 either way.
            if (MyWorkoutInstructionActivity.isEligible(this.activity.getWorkoutKey()) || BillingHelper.isBillingEnabled()) {
                MyWorkoutInstructionActivity myWorkoutInstructionActivity2 = this.activity;
                if (myWorkoutInstructionActivity2.isForeground) {
                    MyWorkoutInstructionActivity.refresh$default(myWorkoutInstructionActivity2, myWorkoutInstructionActivity2.workoutId, 0, 2, null);
                }
            }
            this.activity.progress = 0;
        }
    }
}
