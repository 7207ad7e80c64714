/*
 * Failure listener for the metadata request that feeds ExpiryCheckListener. Any failure resumes
 * the waiting coroutine with false, the same value as "not newer".
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiryFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final kotlin.coroutines.Continuation<Boolean> continuation;

    public ExpiryFailureListener(kotlin.coroutines.Continuation<? super Boolean> continuation) {
        this.continuation = (kotlin.coroutines.Continuation<Boolean>) continuation;
    }

    @Override
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
        this.continuation.resumeWith(Boolean.FALSE);
    }
}
