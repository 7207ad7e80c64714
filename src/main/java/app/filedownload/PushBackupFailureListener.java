/*
 * Handles a failed backup upload: it logs the message when debug logging is on, saves sync status
 * 3 stamped with the current time, and then resumes the waiting continuation with code 2 and the
 * exception message.
 */
package app.filedownload;

import android.content.Context;
import android.util.Log;

import androidx.core.lg.sync.SyncStatus;

import app.util.EventParams;
import app.sync2.UserDataResult;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.File;

import kotlin.coroutines.Continuation;

import expansion.ExpansionUtils;

// PushBackupFailureListener.java - 推送失败监听器
public final class PushBackupFailureListener implements OnFailureListener {
    public final Continuation completionSource;

    @Override
    public final void onFailure(Exception it) {
        if (ExpansionUtils.debugLogging) Log.e("--sync-log--", "pushBackupToFirebase error: " + it.getMessage());

        EventParams.saveSyncStatus(new SyncStatus(3, System.currentTimeMillis()));

        final UserDataResult result = new UserDataResult(2, it.getMessage(), null);
        completionSource.resumeWith( result );

    }


    /**
     * Only completionSource is kept; the file, context and three strings are accepted but unused,
     * so this constructor takes the same arguments as PushBackupSuccessListener's.
     */
    public PushBackupFailureListener(File backupFile, Continuation completionSource, String ignoredFirst, String ignoredSecond, Context context, String ignoredThird) {
        this.completionSource = completionSource;
    }

}
