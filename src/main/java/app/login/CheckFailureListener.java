/*
 * Failure listener for a Play services task: it resumes a suspended coroutine with false, so a
 * failed task reads as a "no" answer instead of an exception.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class CheckFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final kotlin.coroutines.Continuation<Boolean> continuation;

    public CheckFailureListener(kotlin.coroutines.Continuation<? super Boolean> continuation) {
        this.continuation = (kotlin.coroutines.Continuation<Boolean>) continuation;
    }

    @Override
    public final void onFailure(Exception e2) {
        Intrinsics.checkNotNullParameter(e2, "it");
        // The exception is not passed on. The continuation gets only the value false.
        this.continuation.resumeWith(Boolean.FALSE);
    }
}
