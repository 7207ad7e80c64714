/*
 * Handles download events for MyWorkoutInstructionActivity, including the retry that
 * WorkoutDownloadCallback.onFailed starts, and acts only while the activity is neither finishing
 * nor destroyed. Failure refreshes the screen and calls onDownloadsDone when the activity is in
 * the foreground and all cache and download files are present; it never retries. Progress becomes
 * a percentage of the file count. When the workout is eligible or billing is enabled, a foreground
 * activity gets its bar updated and a background one has its adapter redrawn. Success refreshes
 * the current workout under the same test and always clears the percentage.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import actionpreview.ActionDownloadManager;
import download.DownloadListener;
import app.fit.BillingHelper;
import app.tts.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutDownloadCallbackImpl implements DownloadListener {
    public final MyWorkoutInstructionActivity activity;
    public final ArrayList<String> cacheFiles;
    public final List<String> downloadFiles;

    /**
     * Takes cache files before download files, the reverse of WorkoutDownloadCallback's
     * constructor; swapping them would make the completion checks test the wrong lists.
     */
    public WorkoutDownloadCallbackImpl(MyWorkoutInstructionActivity myWorkoutInstructionActivity, ArrayList<String> arrayList, List<String> list) {
        this.activity = myWorkoutInstructionActivity;
        this.cacheFiles = arrayList;
        this.downloadFiles = list;
    }

    @Override // download.DownloadListener
    public void onFailed(long j) {
        MyWorkoutInstructionActivity myWorkoutInstructionActivity = this.activity;
        if (!myWorkoutInstructionActivity.isFinishing() && !this.activity.isDestroyed()) {
            MyWorkoutInstructionActivity myWorkoutInstructionActivity2 = this.activity;
            MyWorkoutInstructionActivity companion = MyWorkoutInstructionActivity.Companion;
            Objects.requireNonNull(myWorkoutInstructionActivity2);
            // No retry here: the screen is refreshed with 0 and completion is checked in case
            // every file is in place anyway.
            MyWorkoutInstructionActivity.refresh$default(myWorkoutInstructionActivity2, 0, 0, 2, null);
            MyWorkoutInstructionActivity myWorkoutInstructionActivity3 = this.activity;
            if (myWorkoutInstructionActivity3.isForeground && AppUtils.areAllFilesCached(myWorkoutInstructionActivity3, this.cacheFiles, true) && ActionDownloadManager.allDownloaded(this.activity, this.downloadFiles, true)) {
                this.activity.onDownloadsDone();
            }
        }
    }

    @Override // download.DownloadListener
    public void onProgress(long j, String str, String str2, int i, int i2) {
        Intrinsics.checkNotNullParameter(str, "fbUrl");
        Intrinsics.checkNotNullParameter(str2, "fileName");
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // Divides by the number of files, not by the total passed in, so 2 with 8 files gives
            // 25; an empty downloadFiles list throws ArithmeticException.
            int size = (i * 100) / this.downloadFiles.size();
            MyWorkoutInstructionActivity myWorkoutInstructionActivity = this.activity;
            myWorkoutInstructionActivity.progress = size;
            MyWorkoutInstructionActivity companion = MyWorkoutInstructionActivity.Companion;
            // An eligible or billing-enabled workout whose activity is in the foreground gets its
            // bar updated and the method returns; otherwise it falls through.
            if (MyWorkoutInstructionActivity.isEligible(myWorkoutInstructionActivity.getWorkoutKey()) || BillingHelper.isBillingEnabled()) {
                MyWorkoutInstructionActivity myWorkoutInstructionActivity2 = this.activity;
                if (myWorkoutInstructionActivity2.isForeground) {
                    myWorkoutInstructionActivity2.updateProgress(myWorkoutInstructionActivity2.progressBarId, size);
                    return;
                }
            }
            // The test passes here only for an eligible or billing workout whose activity is in
            // the background. Its list is redrawn with notifyDataSetChanged, and a null adapter is
            // skipped.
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
            // The refresh is skipped in the background or when the workout fails the eligibility
            // and billing test, but progress is still cleared.
            if (MyWorkoutInstructionActivity.isEligible(this.activity.getWorkoutKey()) || BillingHelper.isBillingEnabled()) {
                MyWorkoutInstructionActivity myWorkoutInstructionActivity = this.activity;
                if (myWorkoutInstructionActivity.isForeground) {
                    MyWorkoutInstructionActivity.refresh$default(myWorkoutInstructionActivity, myWorkoutInstructionActivity.workoutId, 0, 2, null);
                }
            }
            this.activity.progress = 0;
        }
    }
}
