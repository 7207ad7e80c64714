/*
 * After a backup upload succeeds, copies the uploaded file to the local sync file
 * remote_backup.json and stores the object's generation in preferences. It then records sync
 * status 2 with a completion time and resumes the waiting continuation with code 1. An exception
 * during the copy or generation step is only logged, so the status, time and success result are
 * written regardless.
 */
package app.filedownload;

import android.content.Context;
import android.util.Log;

import androidx.core.lg.sync.SyncStatus;

import app.util.EventParams;
import app.sync2.UserDataResult;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.UploadTask;

import java.io.File;

import androidx.appcompat.widget.AccountHelper;

import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;

import expansion.ExpansionUtils;

// PushBackupSuccessListener.java - 推送成功监听器
public final class PushBackupSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final File backupFile;
    public final Continuation completionSource;
    public final Context context;

    @Override
    public void onSuccess(UploadTask.TaskSnapshot snapshot) {
        try {
            File localBackupFile = AccountHelper.getSyncFile(
                    context, "remote_backup.json");
            // true overwrites an existing local copy, and 8192 is the copy buffer size in bytes.
            FilesKt.copyTo(backupFile, localBackupFile, true, 8192);

            StorageMetadata metadata = snapshot.getMetadata();
            String newGeneration;
            // Missing metadata or a missing generation is saved as an empty string, so the
            // previously stored generation is overwritten in every case.
            if (metadata == null || (newGeneration = metadata.getGeneration()) == null) {
                newGeneration = "";
            }

            // 存储generation
            EventParams.getPrefs().edit().putString("sync_remote_generation", newGeneration).apply();

            if (ExpansionUtils.debugLogging) Log.i("--sync-log--", "pushBackupToFirebase success: newGeneration is " + newGeneration);

        } catch (Exception e) {
            e.printStackTrace();
            if (ExpansionUtils.debugLogging) Log.i("--sync-log--", "pushBackupToFirebase success but copy error");
        }

        SyncStatus status = new SyncStatus(2, System.currentTimeMillis());
        EventParams.saveSyncStatus(status);
        // Reuses the status's own time so both saved timestamps agree; commit writes
        // synchronously, unlike the apply used for the generation.
        EventParams.getPrefs().edit().putLong("last_sync_completed_time", status.getTime()).commit();

        final UserDataResult result = new UserDataResult(1, null, 2);
        completionSource.resumeWith( result );
    }



    /**
     * The three string arguments are ignored.
     */
    public PushBackupSuccessListener(File backupFile, Continuation completionSource, String ignoredFirst, String ignoredSecond, Context context, String ignoredThird) {
        this.backupFile = backupFile;
        this.completionSource = completionSource;
        this.context = context;
    }


}
