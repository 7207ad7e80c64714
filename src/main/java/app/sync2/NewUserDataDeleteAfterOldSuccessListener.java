/*
 * Ends the two-step delete when the second delete, issued after the old-data step failed,
 * succeeds, and resumes the coroutine with code 1 and an empty message from mask 2.
 */
package app.sync2;

import android.util.Log;

import client.PlanHelper;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.coroutines.Continuation;

public final class NewUserDataDeleteAfterOldSuccessListener<TResult> implements OnSuccessListener<Void> {
    public final Continuation<UserDataResult> continuation;

    public NewUserDataDeleteAfterOldSuccessListener(Continuation<? super UserDataResult> continuation) {
        this.continuation = (Continuation<UserDataResult>) continuation;
    }

    @Override
    public void onSuccess(Void unused) {
        if (PlanHelper.loggable) {
            Log.i("--sync-log--", "delete new user data success");
        }

        this.continuation.resumeWith(new UserDataResult(1, null, 2));
    }

}
