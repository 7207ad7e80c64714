/*
 * Logs backup upload progress as a fraction when debug logging is enabled; since it holds no
 * state, the single INSTANCE can be shared.
 */
package app.filedownload;

import android.util.Log;

import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.UploadTask;

import expansion.ExpansionUtils;

// PushBackupProgressListener.java - 推送进度监听器
public final class PushBackupProgressListener<ProgressT> implements OnProgressListener<UploadTask.TaskSnapshot> {
    public static final PushBackupProgressListener INSTANCE =  new PushBackupProgressListener<>();

    @Override
    public void onProgress(UploadTask.TaskSnapshot it) {
        // Multiplying by 1.0F forces float division, so 512 of 2048 bytes logs 0.25 rather than 0;
        // a total of 0 gives NaN or Infinity instead of throwing.
        final String msg = "pushBackupToFirebase progress: " + it.getBytesTransferred() / (it.getTotalByteCount() * 1.0F);

        if (ExpansionUtils.debugLogging) Log.i("--sync-log--", msg);
    }
}
