/*
 * After the old-data delete succeeds, logs it and deletes the userManager reference, handing that
 * outcome to the NewUserDataDelete listeners, which resume the continuation. This is the success
 * branch of the same chain whose failure branch uses the AfterOld listeners.
 */
package app.sync2;

import android.util.Log;

import client.PlanHelper;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.storage.StorageReference;

import kotlin.coroutines.Continuation;

public final class OldUserDataDeleteSuccessListener<TResult> implements OnSuccessListener<Void> {
    public final StorageReference userManager;
    public final Continuation<UserDataResult> continuation;

    public OldUserDataDeleteSuccessListener(StorageReference userManager, Continuation<? super UserDataResult> continuation) {
        this.userManager = userManager;
        this.continuation = (Continuation<UserDataResult>) continuation;
    }

    @Override
    public void onSuccess(Void unused) {
        if (PlanHelper.loggable) {
            Log.i("--sync-log--", "delete old user data success");
        }

        // The continuation is not resumed here; only one of the two listeners below does that, on
        // the main thread.
        Task<Void> deleteUserTask = this.userManager.delete();
        deleteUserTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new NewUserDataDeleteSuccessListener<Object>(this.continuation));

      deleteUserTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, new NewUserDataDeleteFailureListener(this.continuation));

    }
}
