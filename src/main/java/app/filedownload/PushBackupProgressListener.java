package app.filedownload;

import android.util.Log;

import qd.g_2;
import qd.w_2;

import expansion.ExpansionUtils;

// PushBackupProgressListener.java - 推送进度监听器
public final class PushBackupProgressListener<ProgressT> implements g_2<w_2.b_2> {
    public static final PushBackupProgressListener INSTANCE =  new PushBackupProgressListener<>();

    @Override
    public void a(w_2.b_2 it) {
        // Multiplying by 1.0F forces float division, so 512 of 2048 logs 0.25, not 0. The message
        // is built even when logging is off.
        final String msg = "pushBackupToFirebase progress: " + it.c / (it.this$0$.n * 1.0F);

        if (ExpansionUtils.debugLogging) Log.i("--sync-log--", msg);
    }
}
