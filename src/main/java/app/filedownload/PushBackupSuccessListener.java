package app.filedownload;

import android.content.Context;
import android.util.Log;

import androidx.core.lg.sync.SyncStatus;

import app.eventparams.EventParams;
import app.result.OperationResult;

import files.FileUtils;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;

import permission.guide.UnitConverter;

import qd.i_2;
import qd.w_2;

import kotlin.coroutines.Continuation;

import expansion.ExpansionUtils;

// PushBackupSuccessListener.java - 推送成功监听器
public final class PushBackupSuccessListener<TResult> implements OnSuccessListener<w_2.b_2> {
    public final File backupFile;
    public final Continuation completionSource;
    public final Context context;

    /**
     * Copies the uploaded file to local "remote_backup.json", stores the remote generation,
     * records sync status 2 and reports code 1.
     */
    @Override
    public void onSuccess(w_2.b_2 snapshot) {
        try {
            File localBackupFile = UnitConverter.getBackupFile(
                    context, "remote_backup.json");
            FileUtils.copyFile(backupFile, localBackupFile, true, 0, 4);

            i_2 metadata = snapshot.d;
            String newGeneration;
            // Missing metadata or a missing generation is stored as "" rather than skipping the
            // write.
            if (metadata == null || (newGeneration = metadata.e) == null) {
                newGeneration = "";
            }

            // 存储generation
            EventParams.getPrefs().edit().putString("sync_remote_generation", newGeneration).apply();

            if (ExpansionUtils.debugLogging) Log.i("--sync-log--", "pushBackupToFirebase success: newGeneration is " + newGeneration);

        } catch (Exception e) {
            e.printStackTrace();
            if (ExpansionUtils.debugLogging) Log.i("--sync-log--", "pushBackupToFirebase success but copy error");
        }

        SyncStatus status = new SyncStatus(2, System.currentTimeMillis());
        EventParams.recordStatus(status);
        // commit() writes synchronously, unlike apply() above, so the completion time is saved
        // before the result is delivered.
        EventParams.getPrefs().edit().putLong("last_sync_completed_time", status.getTime()).commit();

        final OperationResult result = new OperationResult(1, null, 2);
        completionSource.resumeWith( result );
    }



    /**
     * Only backupFile, completionSource and context are kept; the three strings are ignored.
     */
    public PushBackupSuccessListener(File backupFile, Continuation completionSource, String ignoredFirst, String ignoredSecond, Context context, String ignoredThird) {
        this.backupFile = backupFile;
        this.completionSource = completionSource;
        this.context = context;
    }


}
