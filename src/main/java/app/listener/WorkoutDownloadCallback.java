/*
 * Reacts to download events for a workout's files on MyWorkoutInstructionActivity, and does
 * nothing once the activity is finishing or destroyed. On failure it checks whether every file in
 * downloadFiles is present. If not, it starts the list again under download id 2 with a
 * WorkoutDownloadCallbackImpl; if so, it refreshes the screen and may call onDownloadsDone.
 * Progress becomes a percentage stored on the activity and drawn on its bar, and success refreshes
 * the current workout and resets that percentage.
 */
package app.listener;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import actionpreview.ActionDownloadManager;
import download.DownloadListener;
import app.tts.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutDownloadCallback implements DownloadListener {
    public final MyWorkoutInstructionActivity activity;
    public final List<String> downloadFiles;
    public final ArrayList<String> cacheFiles;

    public WorkoutDownloadCallback(MyWorkoutInstructionActivity myWorkoutInstructionActivity, List<String> list, ArrayList<String> arrayList) {
        this.activity = myWorkoutInstructionActivity;
        this.downloadFiles = list;
        this.cacheFiles = arrayList;
    }

    @Override // download.DownloadListener
    public void onFailed(long j) {
        MyWorkoutInstructionActivity myWorkoutInstructionActivity = this.activity;
        if (!myWorkoutInstructionActivity.isFinishing() && !this.activity.isDestroyed()) {
            // The retry listener is a WorkoutDownloadCallbackImpl, whose onFailed starts no
            // download, so a failure here leads to at most one further attempt from this callback.
            if (!ActionDownloadManager.allDownloaded(this.activity, this.downloadFiles, true)) {
                MyWorkoutInstructionActivity myWorkoutInstructionActivity2 = this.activity;
                MyWorkoutInstructionActivity companion = MyWorkoutInstructionActivity.Companion;
                ActionDownloadManager.downloadList(myWorkoutInstructionActivity2, myWorkoutInstructionActivity2.getDownloadId(2), this.downloadFiles, true, new WorkoutDownloadCallbackImpl(this.activity, this.cacheFiles, this.downloadFiles));
                return;
            }
            MyWorkoutInstructionActivity myWorkoutInstructionActivity3 = this.activity;
            MyWorkoutInstructionActivity companion = MyWorkoutInstructionActivity.Companion;
            Objects.requireNonNull(myWorkoutInstructionActivity3);
            // Reached when every file is present despite the reported failure; it refreshes with 0
            // where onSuccess passes workoutId.
            MyWorkoutInstructionActivity.refresh$default(myWorkoutInstructionActivity3, 0, 0, 2, null);
            MyWorkoutInstructionActivity myWorkoutInstructionActivity4 = this.activity;
            // onDownloadsDone runs only when the activity is in the foreground and both the cache
            // files and the download files are all present.
            if (myWorkoutInstructionActivity4.isForeground && AppUtils.areAllFilesCached(myWorkoutInstructionActivity4, this.cacheFiles, true) && ActionDownloadManager.allDownloaded(this.activity, this.downloadFiles, true)) {
                this.activity.onDownloadsDone();
            }
        }
    }

    @Override // download.DownloadListener
    public void onProgress(long j, String str, String str2, int i, int i2) {
        Intrinsics.checkNotNullParameter(str, "fbUrl");
        Intrinsics.checkNotNullParameter(str2, "fileName");
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            // Percent of current over total: 3 of 12 gives 25. Integer division rounds down, and a
            // total of 0 throws ArithmeticException.
            int i3 = (i * 100) / i2;
            MyWorkoutInstructionActivity myWorkoutInstructionActivity = this.activity;
            myWorkoutInstructionActivity.progress = i3;
            myWorkoutInstructionActivity.updateProgress(myWorkoutInstructionActivity.progressBarId, i3);
        }
    }

    @Override // download.DownloadListener
    public void onSuccess(long j, String str) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            MyWorkoutInstructionActivity myWorkoutInstructionActivity = this.activity;
            MyWorkoutInstructionActivity.refresh$default(myWorkoutInstructionActivity, myWorkoutInstructionActivity.workoutId, 0, 2, null);
            // Clears the stored percentage after the refresh, so the next download starts counting
            // from 0.
            this.activity.progress = 0;
        }
    }
}
