package app.filedownload;

import android.content.Context;
import android.util.Log;

import androidx.core.lg.sync.SyncStatus;

import app.eventparams.EventParams;
import app.result.OperationResult;

import hb.e_2;

import java.io.File;

import ti.d_2;

import expansion.ExpansionUtils;

// PushBackupFailureListener.java - 推送失败监听器
public final class PushBackupFailureListener implements e_2 {
    public final d_2 completionSource;

    /**
     * Records sync status 3 at the current time, then reports code 2 with the exception message,
     * which may be null.
     */
    @Override
    public final void d(Exception it) {
        if (ExpansionUtils.debugLogging) Log.e("--sync-log--", "pushBackupToFirebase error: " + it.getMessage());

        EventParams.recordStatus(new SyncStatus(3, System.currentTimeMillis()));

        final OperationResult result = new OperationResult(2, it.getMessage(), null);
        completionSource.g( result );

    }


    /**
     * Only completionSource is kept. The file, context and strings are ignored.
     */
    public PushBackupFailureListener(File backupFile, d_2 completionSource, String ignoredFirst, String ignoredSecond, Context context, String ignoredThird) {
        this.completionSource = completionSource;
    }

}
