/*
 * Runs one backup sync pass: it looks up two remote backup files, reads them, merges each through
 * the BackupMergeCallback and reports the outcome as a UserDataResult. Each stage is written to
 * the sync log and to analytics, and a starting SyncStatus is saved before any remote call. Order
 * matters here: both file infos are fetched first, both payloads are read before either merge, and
 * the merge order depends on the two update times.
 */
package app.workout.callbacks;

import analytics.Analytics;

import android.content.Context;

import androidx.core.lg.sync.SyncStatus;

import app.filedownload.FileDownloader;
import app.sync.SyncTaskFactory;
import app.sync2.UserDataResult;
import app.util.EventParams;

import client.PlanHelper;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import androidx.core.lg.sync.FacebookWebFileSyncWorker;

import kotlin.jvm.internal.Intrinsics;

public final class BackupSyncTask implements SyncTaskFactory {
    public final BackupMergeCallback mergeCallback;

    public BackupSyncTask(BackupMergeCallback callback) {
        this.mergeCallback = callback;
    }

    @Override
    public final UserDataResult createWork(Context context) {
        BackupMergeCallback mergeCallback = this.mergeCallback;
        int defaultPage = MainActivity.DEFAULT_PAGE;
        Intrinsics.checkNotNullParameter(mergeCallback, "$onMergeData");
        Intrinsics.checkNotNullParameter(context, "context");
        FacebookWebFileSyncWorker facebookSyncHelper = new FacebookWebFileSyncWorker(context);
        PlanHelper.logSync("start sync data");
        // Saves a status with value 0 and the current time before any remote work, so the start is
        // recorded even if a later step throws.
        EventParams.saveSyncStatus(new SyncStatus(0, System.currentTimeMillis()));

        FileDownloader downloader = FileDownloader.INSTANCE;
        // Both lookups use the same empty first argument and differ only by file name; from here
        // on app.data is handled as the old backup and remote_backup.json as the new one.
        FileDownloader.FileInfoBase oldFileInfo = downloader.fetchFileInfo(facebookSyncHelper.context, "", "app.data");
        FileDownloader.FileInfoBase newFileInfo = downloader.fetchFileInfo(facebookSyncHelper.context, "", "remote_backup.json");

        PlanHelper.logSync("old file info: " + oldFileInfo);
        PlanHelper.logSync("new file info: " + newFileInfo);
        Analytics.logEvent(facebookSyncHelper.context, "login_old_file_info", oldFileInfo.toString());
        Analytics.logEvent(facebookSyncHelper.context, "login_new_file_info", newFileInfo.toString());

        // Result codes: 3 when nothing is stored remotely, 2 with the logged message when reading
        // or merging fails, and 1 after a merge that produced output.
        UserDataResult result;
        // Remote data counts as empty only when both infos have an empty generation and code -1;
        // if either file has a generation or another code, the pass goes on to read both files.
        if (oldFileInfo.generation.length() == 0 && oldFileInfo.code == -1 && newFileInfo.generation.length() == 0 && newFileInfo.code == -1) {
            PlanHelper.logSync("remote data is empty");
            result = new UserDataResult(3, null, 2);
        } else {
            String oldRemoteData = facebookSyncHelper.readRemoteData(true, oldFileInfo);
            String newRemoteData = facebookSyncHelper.readRemoteData(false, newFileInfo);
            // An empty string from a read marks that file as unreadable; the pass fails only when
            // both reads come back empty, so one usable file is enough to continue.
            if (oldRemoteData.length() == 0 && newRemoteData.length() == 0) {
                PlanHelper.logSync("get remote data error");
                result = new UserDataResult(2, "get remote data error", null);
            } else {
                // An old time of 0 forces the new-first branch whatever the new time is; with old
                // 500 and new 300 the old file goes first, and with equal times the new file goes
                // first.
                long oldUpdatedTime = oldFileInfo.updatedTime;
                String oldMerged;
                String newMerged;
                // the more recently updated backup is merged first
                if (oldUpdatedTime != 0L && oldUpdatedTime > newFileInfo.updatedTime) {
                    PlanHelper.logSync("merge old data first");
                    oldMerged = mergeCallback.mergeBackupData(oldRemoteData, -1);
                    newMerged = mergeCallback.mergeBackupData(newRemoteData, 0);
                } else {
                    PlanHelper.logSync("merge new data first");
                    newMerged = mergeCallback.mergeBackupData(newRemoteData, 0);
                    oldMerged = mergeCallback.mergeBackupData(oldRemoteData, -1);
                }

                // A null merge result means that merge failed; the task reports success when at
                // least one of the two merges produced output.
                if (oldMerged == null && newMerged == null) {
                    PlanHelper.logSync("merge data error");
                    result = new UserDataResult(2, "merge data error", null);
                } else {
                    PlanHelper.logSync("merge data success");
                    result = new UserDataResult(1, null, 2);
                }
            }
        }
        return result;
    }
}
