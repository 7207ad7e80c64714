package app.filedownload;

import android.util.Log;

import app.result.OperationResult;

import hb.f_2;

import ti.d_2;

import expansion.ExpansionUtils;

// 删除用户数据成功监听器
public final class DeleteUserDataSuccessListener<TResult> implements f_2<Void> {
    public final d_2 completionSource;

    public DeleteUserDataSuccessListener(d_2 completionSource) {
        this.completionSource = completionSource;
    }

    /**
     * Passes completionSource a result with code 1 and no message. Logging happens only when
     * ExpansionUtils.debugLogging is set.
     */
    @Override
    public void e(Void aVoid) {

        if (ExpansionUtils.debugLogging) Log.i("--sync-log--", "delete user data success");

        final OperationResult result = new OperationResult(1, null, 2);
        completionSource.g( result );
    }
}
