/*
 * First step of a two-request freshness check on Firebase Storage. From the metadata it receives,
 * it takes the update time, then requests metadata for source and passes that time to
 * ExpiryCheckListener. The coroutine resumes with true only when the first update time is strictly
 * later than source's; a failure of the second request resumes it with false.
 */
package app.login;


import java.util.Objects;
import java.util.concurrent.Executor;

public final class TokenExpiryListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener<TResult> {
    public final com.google.firebase.storage.StorageReference source;
    public final kotlin.coroutines.Continuation<Boolean> continuation;

    public TokenExpiryListener(com.google.firebase.storage.StorageReference source, kotlin.coroutines.Continuation<? super Boolean> continuation) {
        this.source = source;
        this.continuation = (kotlin.coroutines.Continuation<Boolean>) continuation;
    }

    @Override
    public void onSuccess(Object obj) {
        long timestamp = ((com.google.firebase.storage.StorageMetadata) obj).getUpdatedTimeMillis();
        // The second request fetches source's own metadata, which ExpiryCheckListener compares
        // against the time read above.
        com.google.android.gms.tasks.Task<com.google.firebase.storage.StorageMetadata> task = this.source.getMetadata();
        ExpiryCheckListener expiryCheckListener = new ExpiryCheckListener<>(timestamp, this.continuation);
        com.google.android.gms.tasks.Task<com.google.firebase.storage.StorageMetadata> taskImpl = task;
        Objects.requireNonNull(taskImpl);
        // Both listeners run on the main thread, and both share the same continuation, so exactly
        // one of them resumes it.
        Executor executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
        taskImpl.addOnSuccessListener(executor, expiryCheckListener);
        taskImpl.addOnFailureListener(executor, new ExpiryFailureListener(this.continuation));
    }
}
