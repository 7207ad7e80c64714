package app.sync2;

import android.util.Log;

import client.PlanHelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageReference;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles failure of the old-data delete by logging whether the data was already gone (code
 * -13010) or the delete failed, then deletes the userManager reference regardless. The outcome of
 * that second delete is handed to the AfterOld listeners, which resume the continuation, so this
 * step's own failure never reaches the caller and only the second delete decides the result.
 */
public final class OldUserDataDeleteFailureListener implements OnFailureListener {
    public final StorageReference userManager;
    public final Continuation<UserDataResult> continuation;

    public OldUserDataDeleteFailureListener(StorageReference userManager, Continuation<? super UserDataResult> continuation) {
        this.userManager = userManager;
        this.continuation = (Continuation<UserDataResult>) continuation;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it instanceof StorageException && ((StorageException) it).getErrorCode() == -13010) {
            if (PlanHelper.loggable) {
                Log.i("--sync-log--", "old user data has already deleted");
            }
        } else if (PlanHelper.loggable) {
            Log.i("--sync-log--", "delete old user data failed");
        }

        // Issued whatever the error was, so a failed old-data delete does not stop the new-data
        // delete.
        Task<Void> deleteUserTask = this.userManager.delete();
        // Both listeners run on the main thread; exactly one of them fires for the task and
        // resumes the shared continuation.
        deleteUserTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new NewUserDataDeleteAfterOldSuccessListener<Object>(this.continuation));

        deleteUserTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new NewUserDataDeleteAfterOldFailureListener(this.continuation));

    }
}
