/*
 * Ends the two-step delete when the second delete, the one issued after the old-data step failed,
 * itself fails, and resumes the coroutine with a UserDataResult.
 */
package app.sync2;

import android.util.Log;

import client.PlanHelper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.storage.StorageException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class NewUserDataDeleteAfterOldFailureListener implements OnFailureListener {
    public final Continuation<UserDataResult> continuation;

    public NewUserDataDeleteAfterOldFailureListener(Continuation<? super UserDataResult> continuation) {
        this.continuation = (Continuation<UserDataResult>) continuation;
    }

    @Override
    public final void onFailure(Exception it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Error code -13010 is logged as already deleted and reported with code 1 like a success,
        // with an empty message from mask 2; any other failure gives code 2 with the exception
        // message kept through the marker constructor.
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
