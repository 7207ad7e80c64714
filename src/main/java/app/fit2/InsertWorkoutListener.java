/*
 * Records the outcome of one workout session insert for FitSyncTask, which waits on the latch. It
 * sets the shared success flag, stores the exception message (or empty text) in the shared holder
 * on failure, and then releases the latch.
 */
package app.fit2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.concurrent.CountDownLatch;

public final class InsertWorkoutListener<TResult> implements OnCompleteListener<Void> {
    public final Ref.ObjectRef errorHolder;
    public final CountDownLatch latch;
    public final Ref.BooleanRef success;

    public InsertWorkoutListener(Ref.BooleanRef success, Ref.ObjectRef errorHolder, CountDownLatch countDownLatch) {
        this.success = success;
        this.errorHolder = errorHolder;
        this.latch = countDownLatch;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "it");
        this.success.element = task.isSuccessful();
        if (this.success.element) {
            Log.d("GoogleFitDataManager", "Workout insert was successful!");
        } else {
            Log.d("GoogleFitDataManager", "Workout insert was error!", task.getException());
            Ref.ObjectRef holder = this.errorHolder;
            Exception exception = task.getException();
            String message;
            // A missing exception or missing message gives empty text, so the holder never
            // receives null from here.
            if (exception == null || (message = exception.getMessage()) == null) {
                message = "";
            }
            holder.element = message;
        }
        // Counting down last means the waiting thread reads both results only after they are
        // written. Without this call, the wait would never end.
        this.latch.countDown();
    }
}
