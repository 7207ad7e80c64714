/*
 * Receives progress snapshots from a Firebase Storage file download, turns them into a fraction of
 * bytes transferred, and launches a FirebaseBackupCoroutine on AppScopes with the owner and that
 * fraction, then logs the value when PlanHelper.loggable is set.
 */
package app.sync2;

import android.util.Log;

import app.coroutine.AppScopes;

import client.PlanHelper;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BackupProgressListener<ProgressT> implements OnProgressListener {
    public final BackupSyncManager owner;

    public BackupProgressListener(BackupSyncManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(Object it) {
        FileDownloadTask.TaskSnapshot snapshot = (FileDownloadTask.TaskSnapshot) it;
        Intrinsics.checkNotNullParameter(snapshot, "it");
        // Multiplying by 1.0F forces float division, so 512 of 2048 bytes gives 0.25 rather than
        // integer 0; a total of zero gives NaN or Infinity.
        float progress = snapshot.getBytesTransferred() / (snapshot.getTotalByteCount() * 1.0F);
        // A new coroutine is started for every progress event, not one per download.
        BuildersKt.launch(AppScopes.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new FirebaseBackupCoroutine(this.owner, progress, null));
        String progressText = String.valueOf(progress);
        String msg = "getFirebaseBackup progress: " + progressText;
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (PlanHelper.loggable) {
            Log.i("--sync-log--", msg);
        }
    }
}
