/*
 * When the delete task succeeds, resumes the waiting continuation with UserDataResult(1, null, 2).
 * This is the same result the failure listener sends when the data is reported as already deleted,
 * so the continuation cannot tell the two cases apart.
 */
package app.filedownload;

import android.util.Log;

import app.sync2.UserDataResult;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.coroutines.Continuation;

import expansion.ExpansionUtils;

// 删除用户数据成功监听器
public final class DeleteUserDataSuccessListener implements OnSuccessListener<Void> {
    public final Continuation completionSource;

    public DeleteUserDataSuccessListener(Continuation completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public void onSuccess(Void aVoid) {

        if (ExpansionUtils.debugLogging) Log.i("--sync-log--", "delete user data success");

        final UserDataResult result = new UserDataResult(1, null, 2);
        completionSource.resumeWith( result );
    }
}
