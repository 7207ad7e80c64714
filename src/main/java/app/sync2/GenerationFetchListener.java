/*
 * Resumes a waiting coroutine with the generation string from a Storage metadata fetch, logging it
 * when PlanHelper.loggable is set.
 */
package app.sync2;

import android.util.Log;

import client.PlanHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.StorageMetadata;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class GenerationFetchListener<TResult> implements OnCompleteListener<StorageMetadata> {
    public final Continuation<String> continuation;

    public GenerationFetchListener(Continuation<? super String> continuation) {
        this.continuation = (Continuation<String>) continuation;
    }

    @Override
    public final void onComplete(Task<StorageMetadata> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Empty string is the fallback when the task failed, returned no metadata, or the metadata
        // had no generation, so the continuation always resumes with a non-null string and never
        // with an exception.
        String generation = "";
        if (it.isSuccessful()) {
            StorageMetadata metadata = (StorageMetadata) it.getResult();
            if (metadata != null) {
                String metadataGeneration = metadata.getGeneration();
                if (metadataGeneration != null) {
                    generation = metadataGeneration;
                }
            }
        }

        String msg = "getFirebaseGeneration: " + generation;
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (PlanHelper.loggable) {
            Log.i("--sync-log--", msg);
        }
        // Called for both success and failure, because this is a completion listener.
        this.continuation.resumeWith(generation);
    }
}
