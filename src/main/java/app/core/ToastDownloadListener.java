/*
 * Download listener that toasts each failure message and each file's progress as fileName with
 * progress/total, e.g. (2/5), and ignores completion. Toasts appear only when
 * WorkoutDownloadHelper.showToast allows them.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import app.listener.DownloadListener;

public final class ToastDownloadListener implements DownloadListener {
    public final Context context;

    public ToastDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCompleted(long workoutId) {}

    @Override
    public void onFailed(long workoutId, String string) {
        // String.valueOf turns a null message into the text "null", since showToast rejects a null
        // string.
        WorkoutDownloadHelper.showToast(this.context, String.valueOf(string), Toast.LENGTH_SHORT);
    }

    @Override
    public void onProgress(long workoutId, String fbUrl, String fileName, int progress, int total) {
        WorkoutDownloadHelper.showToast(
                this.context,
                fileName + " 名称+第一句教练训话下载进度(" + progress + "/" + total + ")",
                Toast.LENGTH_SHORT);
    }
}
