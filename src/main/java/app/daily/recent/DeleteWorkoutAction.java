/*
 * Coroutine body that deletes one workout through WorkoutDaoUtils and then logs two analytics
 * events. WorkoutDeleteConfirmListener builds it with the workout and launches it on the IO
 * dispatcher. create and invoke each make a fresh instance bound to the supplied continuation, and
 * invokeSuspend does all the work in one step with no suspension point.
 */
package app.daily.recent;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import analytics.AnalyticsHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zaldadex.daily.detail.workouts.WorkoutHistoryFragment$deleteDialog$1$2", f = "WorkoutHistoryFragment.kt", l = {}, m = "invokeSuspend")
public final class DeleteWorkoutAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public DeleteWorkoutAction(Workout workout, Continuation<? super DeleteWorkoutAction> continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, (Continuation) continuation);
        this.workout = workout;
    }

    public final Workout workout;

    // Creates a copy of this block bound to the given continuation.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DeleteWorkoutAction(workout, (Continuation) completion);
    }

    // Runs the block for the given scope and continuation.
    @Override
    public Object invoke(Object o, Object o1) {
        CoroutineScope scope = (CoroutineScope) o;
        Continuation continuation = (Continuation) o1;
        DeleteWorkoutAction action = new DeleteWorkoutAction(this.workout, continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend here always returns Unit, so returning Unit directly gives the same result
        // as returning its value.
        action.invokeSuspend(unit);
        return unit;
    }

    // Deletes the workout and asks the daily screens to refresh.
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resume value carries a failure, so the delete and the events are
        // skipped in that case.
        ResultKt.throwOnFailure(obj);
        WorkoutDaoUtils.deleteWorkout(workout);

        AnalyticsHelper.Companion companion = AnalyticsHelper.Companion;
        // Both events are logged only after deleteWorkout returns, history first and summary
        // second.
        companion.getInstance().logEvent("daily_history_refresh");
        companion.getInstance().logEvent("daily_summary_refresh");
        return Unit.INSTANCE;
    }
}
