/*
 * Suspend lambda that deletes one workout through WorkoutDaoUtils, then logs the
 * daily_history_refresh and daily_summary_refresh analytics events. DeleteWorkoutListener launches
 * it on the IO dispatcher. The body has no suspension points, so it runs straight through once
 * started.
 */
package app.calendar;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import analytics.AnalyticsHelper;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.fragment.reports.CalendarFragment$deleteDialog$1$2",
        f = "CalendarFragment.kt", l = {}, m = "invokeSuspend")
public final class DeleteWorkoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Workout workout;

	public DeleteWorkoutCoroutine(Workout workout, Continuation<? super DeleteWorkoutCoroutine> continuation) {
		super(2, (Continuation)continuation);
		this.workout = workout;
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
		// create copies only the workout into the new instance and ignores the value argument.
		return (Continuation<Unit>)(Continuation)new DeleteWorkoutCoroutine(this.workout, (Continuation)continuation);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		// Rethrows if the resumed result holds a failure, before any deletion happens.
		ResultKt.throwOnFailure(result);
		WorkoutDaoUtils.deleteWorkout(this.workout);
		AnalyticsHelper.Companion companion = AnalyticsHelper.Companion;
		companion.getInstance().logEvent("daily_history_refresh");
		companion.getInstance().logEvent("daily_summary_refresh");
		return Unit.INSTANCE;
	}

	@Override
	public Object invoke(Object scope, Object continuation) {
		CoroutineScope coroutineScope = (CoroutineScope)scope;
		Continuation typedContinuation = (Continuation)continuation;
		// invoke builds a new instance bound to the given continuation and runs its body at once.
		// It returns Unit, never a suspension marker.
		DeleteWorkoutCoroutine coroutine = new DeleteWorkoutCoroutine(this.workout, typedContinuation);
		Unit unit = Unit.INSTANCE;
		coroutine.invokeSuspend(unit);
		return unit;
	}
}
