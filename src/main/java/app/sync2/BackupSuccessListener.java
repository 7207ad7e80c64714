/*
 * Runs when a backup download finishes: it reads the downloaded file into a string, stores value
 * as the primary or the secondary backup in BackupPreferences depending on primaryStorage, logs
 * success, and resumes the waiting coroutine with the file contents.
 */
package app.sync2;

import android.util.Log;

import app.backup.AppContextHolder;

import app.login.BackupPreferences;

import client.PlanHelper;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

import java.io.File;

import kotlin.coroutines.Continuation;

public final class BackupSuccessListener<TResult> implements OnSuccessListener<TResult> {
    public final File file;
    public final boolean primaryStorage;
    public final String value;
    public final Continuation<String> continuation;

    public BackupSuccessListener(File file, boolean primaryStorage, String value, Continuation<? super String> continuation) {
        this.file = file;
        this.primaryStorage = primaryStorage;
        this.value = value;
        this.continuation = (Continuation<String>) continuation;
    }

    @Override
    public void onSuccess(TResult taskSnapshot) {
        FileDownloadTask.TaskSnapshot it = (FileDownloadTask.TaskSnapshot) taskSnapshot;
        String backupString = AppContextHolder.readFile(this.file, null, 1);
        // primaryStorage picks which of the two preference slots receives value; the other slot is
        // left untouched.
        if (this.primaryStorage) {
            BackupPreferences.INSTANCE.setPrimaryBackup(this.value);
        } else {
            BackupPreferences.INSTANCE.setSecondaryBackup(this.value);
        }

        if (PlanHelper.loggable) {
            Log.i("--sync-log--", "getFirebaseBackup success");
        }
        // Resuming comes last, so the preference is already saved when the suspended caller
        // continues.
        this.continuation.resumeWith(backupString);

    }
}
