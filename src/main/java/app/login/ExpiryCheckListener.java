/*
 * Success listener for a Firebase Storage metadata task. It compares the object's last update time
 * with a reference time captured earlier and resumes a waiting coroutine with the result.
 */
package app.login;

public final class ExpiryCheckListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final long timestamp;
    public final kotlin.coroutines.Continuation<Boolean> continuation;

    public ExpiryCheckListener(long timestamp, kotlin.coroutines.Continuation<? super Boolean> continuation) {
        this.timestamp = timestamp;
        this.continuation = (kotlin.coroutines.Continuation<Boolean>) continuation;
    }

    @Override
    public void onSuccess(Object obj) {
        long resultTimestamp = ((com.google.firebase.storage.StorageMetadata) obj).getUpdatedTimeMillis();
        // The result is true only when the reference is strictly newer. A reference of 2000 ms
        // against an update time of 1500 ms gives true; equal times give false.
        if (this.timestamp > resultTimestamp) {
            this.continuation.resumeWith(Boolean.TRUE);
        } else {
            this.continuation.resumeWith(Boolean.FALSE);
        }
    }
}
