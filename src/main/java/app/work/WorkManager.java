/*
 * Enqueues a single WorkRequest by wrapping it in a one-element list and a WorkContinuation built
 * on this instance, which must be a DefaultWorkManager or the cast fails. A continuation that is
 * not yet enqueued is handed to the background executor as an EnqueueRunnable. A continuation
 * already enqueued only logs its ids as a warning. Either way, the continuation's operation is
 * returned.
 */
package app.work;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import workimpl.DefaultWorkManager;
import workimpl.WorkContinuation;
import worktasks.TaskExecutor;
import workutils.EnqueueRunnable;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkManager  {

    @NonNull
    public Operation enqueue(@NonNull WorkRequest work) {
        List<? extends WorkRequest> list = Collections.singletonList(work);
        DefaultWorkManager operation = (DefaultWorkManager)this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException(
                    "enqueue needs at least one WorkRequest.");
        }
        WorkContinuation continuation = new WorkContinuation(operation, list);
        if (!continuation.enqueued) {
            // Enqueue on the background executor; the runnable supplies the resulting operation.
            EnqueueRunnable operation1 = new EnqueueRunnable(continuation);
            ((TaskExecutor) operation.taskExecutor).backgroundExecutor.execute(operation1);
            // Takes the runnable's operation right after submitting it, without waiting for the
            // background task to run.
            continuation.operation = operation1.operation;
        } else {
            Logger.getInstance().warning( WorkContinuation.TAG,
                    String.format("Already enqueued work ids (%s)", TextUtils.join(", ", continuation.ids)));
        }
        return continuation.operation;
    }
}
