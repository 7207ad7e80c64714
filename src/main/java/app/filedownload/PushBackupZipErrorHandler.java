package app.filedownload;

import android.util.Log;

import androidx.core.lg.sync.SyncStatus;

import app.eventparams.EventParams;
import app.result.OperationResult;
import app.utils.FunctionBase2;

import functions.Function1Callback;

import results.UnitResult;

import ti.d_2;

import expansion.ExpansionUtils;

// PushBackupZipErrorHandler.java - ZIP错误处理器
public final class PushBackupZipErrorHandler extends FunctionBase2 implements Function1Callback {
    public final d_2 completionSource;

    @Override
    public Object invoke(Object o) {
        String errorMessage = (String)o;
        if (ExpansionUtils.debugLogging) Log.e("--sync-log--", "pushBackupToFirebase error zip error: " + errorMessage);

        EventParams.recordStatus(new SyncStatus(3, System.currentTimeMillis()));

        final OperationResult result = new OperationResult(2, errorMessage, null);
        completionSource.g( result );

        return UnitResult.INSTANCE;
    }

    public PushBackupZipErrorHandler(d_2 function1) {
        super(1);
        this.completionSource = function1;
    }
}
