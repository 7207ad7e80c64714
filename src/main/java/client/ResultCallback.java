/*
 * Bridges a PendingResult to a task. When the status check passes, it takes the ready result from
 * the pending result, runs it through the converter and completes the task with the converted
 * value. Otherwise it fails the task with an exception built from the status.
 */
package client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.concurrent.TimeUnit;

import results.PendingResult;
import kotlin.Result;
import tasks.TaskCompletionSource;
import app.utils.MathUtils;

public final class ResultCallback implements PendingResult.ResultListener {
    public final PendingResult pendingResult;
    public final TaskCompletionSource taskCompletionSource;
    public final PremiumChecker.Converter converter;

    public ResultCallback(PendingResult pendingResult, TaskCompletionSource taskCompletionSource, PremiumChecker.Converter converter, PlanHelper planHelper) {
        this.pendingResult = pendingResult;
        this.taskCompletionSource = taskCompletionSource;
        this.converter = converter;
    }

    @Override
    public final void onResult(Status status) {
        if (status.o()) {

            BasePendingResult result = (BasePendingResult) pendingResult;

            // Two state checks bracket the wait: one before it, and one after that requires the
            // result to be ready before it is taken.
            Preconditions.checkState(!result.h, "Result has already been consumed.");
            try {
                if (!result.c.await(0L, TimeUnit.MILLISECONDS)) {
                    result.d(Status.D);
                }
            } catch (InterruptedException e) {
                result.d(Status.B);
            }
            Preconditions.checkState(result.e(), "Result is not ready.");

            Result result2 = result.g();
            // Whatever the converter returns becomes the task result; with NullResultConverter,
            // for example, that is null.
            taskCompletionSource.task.setResult(converter.convert(result2));

        } else {
            // MathUtils.toApiResult builds the exception for the task from the failed status.
            taskCompletionSource.task.setException(MathUtils.toApiResult(status));
        }
    }
}
