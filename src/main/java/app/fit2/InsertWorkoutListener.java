package app.fit2;

import android.util.Log;

import app.runtime.NullChecks;
import app.tasks.CompleteListener;
import app.tasks.PendingTask;
import app.utils.BooleanHolder;
import app.utils.ObjectHolder;

import java.util.concurrent.CountDownLatch;

/**
 * Hands the asynchronous insert outcome to the thread waiting in FitSyncTask. It writes the
 * success flag and error text, then releases the latch.
 */
public final class InsertWorkoutListener<TResult> implements CompleteListener<Void> {
    public final ObjectHolder errorHolder;
    public final CountDownLatch latch;
    public final BooleanHolder success;

    public InsertWorkoutListener(BooleanHolder success, ObjectHolder errorHolder, CountDownLatch countDownLatch) {
        this.success = success;
        this.errorHolder = errorHolder;
        this.latch = countDownLatch;
    }

    @Override
    public final void onComplete(PendingTask<Void> task) {
        NullChecks.checkNotNullParameter(task, "it");
        this.success.value = task.isSuccessful();
        if (this.success.value) {
            Log.d("GoogleFitDataManager", "Workout insert was successful!");
        } else {
            Log.d("GoogleFitDataManager", "Workout insert was error!", task.getException());
            ObjectHolder holder = this.errorHolder;
            Exception exception = task.getException();
            String message;
            // A missing exception or message is stored as "", so the waiter never reads null.
            if (exception == null || (message = exception.getMessage()) == null) {
                message = "";
            }
            holder.value = message;
        }
        // Counted down last, after both holders are written, so the waiting thread sees the final
        // values.
        this.latch.countDown();
    }
}
