/*
 * Download listener that shows each failure and each file's progress as a short toast and ignores
 * completion. Both toasts go through WorkoutDownloadHelper.showToast, which shows them only while
 * AccountLoginHandler.loginPending is true.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import app.listener.DownloadListener;

// 简单的Toast错误监听器
public final class ErrorToastListener implements DownloadListener {
    public final Context context;

    public ErrorToastListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(long workoutId) {
    }

    @Override
    public void onFailed(long workoutId, String string) {
        WorkoutDownloadHelper.showToast(context, "error " + string, Toast.LENGTH_SHORT);
    }

    @Override
    public void onProgress(long workoutId, String fbUrl, String fileName, int success, int total) {
        // Text is fbUrl, fileName and success/total, e.g. 3/10.
        WorkoutDownloadHelper.showToast(context, "singleSuccess " + fbUrl + " " + fileName + " " + success + "/" + total, Toast.LENGTH_SHORT);
    }
}
