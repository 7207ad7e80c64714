package app.sync2;

import android.util.Log;

import client.PlanHelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Resumes the download coroutine on failure. The verbose flag only appears in the log.
 */
public final class BackupErrorListener implements OnFailureListener {
    public final boolean verbose;
    public final Continuation<String> continuation;

    public BackupErrorListener(boolean verbose, Continuation<? super String> continuation) {
        this.verbose = verbose;
        this.continuation = (Continuation<String>) continuation;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String message = it.getMessage();
        String msg = "getFirebaseBackup error: " + message + " " + this.verbose;
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (PlanHelper.loggable) {
            Log.e("--sync-log--", msg);
        }
        // Error code -13010 (no backup in the cloud) resumes with an empty string. Any other
        // failure resumes with a new BackupException, so the original message reaches only the log.
        if (it instanceof StorageException && ((StorageException) it).getErrorCode() == -13010) {
            this.continuation.resumeWith("");
        } else {
            this.continuation.resumeWith(ResultKt.createFailure(new BackupException("getFirebaseBackup error")));
        }

    }
}
