/*
 * Resumes a suspended delete-user-data coroutine with a UserDataResult when the delete task fails,
 * and logs to the sync tag only when ExpansionUtils.debugLogging is set.
 */
package app.filedownload;

import android.util.Log;

import app.sync2.UserDataResult;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.firebase.storage.StorageException;

import kotlin.coroutines.Continuation;

import expansion.ExpansionUtils;

// 删除用户数据失败监听器
public final class DeleteUserDataFailureListener implements OnFailureListener {
    public final Continuation completionSource;

    public DeleteUserDataFailureListener(Continuation completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void onFailure(Exception it) {
        // A StorageException with code -13010 is logged as already deleted and reported
        // exactly like success, with code 1.
        if (it instanceof StorageException && ((StorageException) it).getErrorCode() == -13010) {
            if (ExpansionUtils.debugLogging) Log.i("--sync-log--", "user data has already deleted");

            final UserDataResult result = new UserDataResult(1, null, 2);
            completionSource.resumeWith( result );
        } else {
            if (ExpansionUtils.debugLogging) Log.i("--sync-log--", "delete user data failed");

            // Any other failure resumes with code 2 and the exception's message, which can be
            // null; the third argument is null here rather than 2.
            final UserDataResult result = new UserDataResult(2, it.getMessage(), null);
            completionSource.resumeWith( result );
        }
    }

}
