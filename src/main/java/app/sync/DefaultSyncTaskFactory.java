/*
 * Builds the result of one user-data sync, choosing between a zip path (sync type 1) and a
 * JSON-file path (any other type). Both paths first save a SyncStatus stamped with the current
 * time, then ask FileDownloader for remote file info under "user_data", log it and send it as an
 * analytics event. Info with an empty url and code -1 ends the run with a result whose first value
 * is 3. Otherwise the zip path runs the worker's sync and the JSON path downloads and reads the
 * backup text, and either way the merge callback decides between a success result (first value 1)
 * and an error result (first value 2). A failure while fetching remote data returns at once with
 * the exception message.
 */
package app.sync;

import android.content.Context;
import android.util.Log;

import androidx.core.lg.sync.FacebookWebFileSyncWorker;
import androidx.core.lg.sync.FacebookWebZipSyncWorker;
import androidx.core.lg.sync.SyncStatus;

import analytics.Analytics;

import app.backup.AppContextHolder;

import app.workout.callbacks.BackupMergeCallback;

import debug.DebugConfig;

import app.filedownload.FileDownloader;

import app.sync2.UserDataResult;

import app.util.EventParams;

import permission.guide.UnitConverter;

import java.io.File;

/**
 * Holds the sync type and merge callback that createWork reads; both are fixed at construction.
 */
public final class DefaultSyncTaskFactory implements SyncTaskFactory {
    public final BackupMergeCallback mergeData;
    public final int syncType;

    public DefaultSyncTaskFactory(int syncType, BackupMergeCallback mergeData) {
        this.syncType = syncType;
        this.mergeData = mergeData;
    }

    @Override
    public final UserDataResult createWork(Context context) {
        int syncType = this.syncType;
        String merged = "";
        UserDataResult result;
        // Sync type 1 works on the zipped user data, any other type on the JSON backup file
        if (syncType == 1) {
            FacebookWebZipSyncWorker worker = new FacebookWebZipSyncWorker(context);
            BackupMergeCallback mergeData = this.mergeData;
            // Saved before any remote access, so the status is written even when the info check,
            // download or merge fails later.
            EventParams.saveSyncStatus(new SyncStatus(0, System.currentTimeMillis()));
            FileDownloader.FileInfo fileInfo = FileDownloader.INSTANCE.getFileInfo(worker.context, "user_data", "user_data.zip");
            String infoMessage = "file info: " + fileInfo;
            if (DebugConfig.logEnabled) {
                Log.i("--sync-log--", infoMessage);
            }
            Analytics.logEvent(worker.context, "login_file_info", fileInfo.toString());
            // Only the pair of empty url and code -1 stops here; an empty url with code 0, for
            // example, still goes on to sync.
            if (fileInfo.url.length() == 0 && fileInfo.code == -1) {
                result = new UserDataResult(3, null, 2);
            } else {
                // A failure in sync returns straight away with the exception message, so the merge
                // step never runs.
                try {
                    worker.sync();
                } catch (Exception e) {
                    e.printStackTrace();
                    String errorMessage = "get remote data exception: " + e.getMessage();
                    if (DebugConfig.logEnabled) {
                        Log.e("--sync-log--", errorMessage);
                    }
                    String message = e.getMessage();
                    return new UserDataResult(2, message, null);
                }
                // parseInt stays -1 for a missing callback, a null answer, or an answer that is
                // not an integer, since the NumberFormatException is caught with the rest. Any
                // other integer, including 0, counts as success: "3" succeeds, while "abc" and
                // "-1" give the merge error.
                int parseInt;
                if (mergeData != null) {
                    try {
                        // This path passes an empty string, so the callback gets no remote text
                        // here, unlike the JSON path.
                        String mergeResult = mergeData.mergeBackupData("", 0);
                        if (mergeResult != null) {
                            parseInt = Integer.parseInt(mergeResult);
                        } else {
                            parseInt = -1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        parseInt = -1;
                    }
                } else {
                    parseInt = -1;
                }
                if (parseInt == -1) {
                    if (DebugConfig.logEnabled) {
                        Log.i("--sync-log--", "merge data error");
                    }
                    result = new UserDataResult(2, "merge data error", null);
                } else {
                    if (DebugConfig.logEnabled) {
                        Log.i("--sync-log--", "merge data success");
                    }
                    result = new UserDataResult(1, null, 2);
                }
            }
        } else {
            FacebookWebFileSyncWorker worker = new FacebookWebFileSyncWorker(context);
            BackupMergeCallback mergeData = this.mergeData;
            EventParams.saveSyncStatus(new SyncStatus(0, System.currentTimeMillis()));
            FileDownloader downloader = FileDownloader.INSTANCE;
            FileDownloader.FileInfo fileInfo = downloader.getFileInfo(worker.context, "user_data", "remote_backup.json");
            String infoMessage = "file info: " + fileInfo;
            if (DebugConfig.logEnabled) {
                Log.i("--sync-log--", infoMessage);
            }
            Analytics.logEvent(worker.context, "login_file_info", fileInfo.toString());
            if (fileInfo.url.length() == 0 && fileInfo.code == -1) {
                result = new UserDataResult(3, null, 2);
            } else {
                // A download that returns false leaves the remote text empty rather than failing,
                // and the merge still runs with that empty string.
                String remoteData;
                try {
                    File file = UnitConverter.getDownloadFile(worker.context, "remote_backup.json");
                    String absolutePath = file.getAbsolutePath();
                    remoteData = downloader.download(worker.context, absolutePath, "user_data", "remote_backup.json") ? kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8) : "";
                } catch (Exception e) {
                    e.printStackTrace();
                    if (DebugConfig.logEnabled) {
                        Log.e("--sync-log--", "get remote data exception");
                    }
                    String message = e.getMessage();
                    return new UserDataResult(2, message, null);
                }
                // merged starts as an empty string, so a missing callback or a null answer still
                // counts as success. Only an exception thrown by the callback sets merged to null
                // and produces the merge error.
                if (mergeData != null) {
                    try {
                        String mergeResult = mergeData.mergeBackupData(remoteData, 0);
                        if (mergeResult != null) {
                            merged = mergeResult;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        merged = null;
                    }
                }
                if (merged == null) {
                    result = new UserDataResult(2, "merge data error", null);
                } else {
                    if (DebugConfig.logEnabled) {
                        Log.i("--sync-log--", "merge data success");
                    }
                    result = new UserDataResult(1, null, 2);
                }
            }
        }
        return result;
    }
}
