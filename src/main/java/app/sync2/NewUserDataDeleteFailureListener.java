/*
 * Ends the two-step delete when the second delete, issued after the old-data step succeeded,
 * fails, and resumes the coroutine with a UserDataResult.
 */
package app.sync2;

import android.util.Log;

import client.PlanHelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class NewUserDataDeleteFailureListener implements OnFailureListener {
    public final Continuation<UserDataResult> continuation;

    public NewUserDataDeleteFailureListener(Continuation<? super UserDataResult> continuation) {
        this.continuation = (Continuation<UserDataResult>) continuation;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Code -13010 is logged as already deleted and reported as code 1 with an empty message;
        // any other failure gives code 2 carrying the exception message.
        if (it instanceof StorageException && ((StorageException) it).getErrorCode() == -13010) {
            if (PlanHelper.loggable) {
                Log.i("--sync-log--", "new user data has already deleted");
            }

            this.continuation.resumeWith(new UserDataResult(1, null, 2));
        } else {
            if (PlanHelper.loggable) {
                Log.i("--sync-log--", "delete new user data failed");
            }

            this.continuation.resumeWith(new UserDataResult(2, it.getMessage(), null));
        }

    }
}
