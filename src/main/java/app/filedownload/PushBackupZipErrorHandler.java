/*
 * A one-argument Kotlin function called with an error message for the zip step of the backup push.
 * It logs when debug logging is on, saves sync status 3, resumes the continuation with code 2 and
 * the message, and returns Unit.
 */
package app.filedownload;

import android.util.Log;

import androidx.core.lg.sync.SyncStatus;

import app.util.EventParams;
import app.sync2.UserDataResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import expansion.ExpansionUtils;

// PushBackupZipErrorHandler.java - ZIP错误处理器
public final class PushBackupZipErrorHandler extends Lambda implements Function1 {
    public final Continuation completionSource;

    @Override
    public Object invoke(Object o) {
        // The argument must be a String or null, or this cast throws ClassCastException.
        String errorMessage = (String)o;
        if (ExpansionUtils.debugLogging) Log.e("--sync-log--", "pushBackupToFirebase error zip error: " + errorMessage);

        EventParams.saveSyncStatus(new SyncStatus(3, System.currentTimeMillis()));

        final UserDataResult result = new UserDataResult(2, errorMessage, null);
        completionSource.resumeWith( result );

        return Unit.INSTANCE;
    }

    public PushBackupZipErrorHandler(Continuation function1) {
        super(1);
        this.completionSource = function1;
    }
}
