/*
 * Coroutine body that inserts one workout record with random figures, stamped with the current
 * time. It never suspends: create and invoke each build a fresh instance, and invokeSuspend does
 * all the work in one call.
 */
package app.debug;

import com.zaldadex.workout.data.model.Workout;
import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.random.Random;

@DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.activity.setting.DebugActivity$initView$19$1", f = "DebugActivity.kt", l = {}, m = "invokeSuspend")
public final class AddDefaultWorkoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public AddDefaultWorkoutCoroutine(Continuation<? super AddDefaultWorkoutCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AddDefaultWorkoutCoroutine((Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Runs the body at once on a fresh instance and passes Unit as the resumed result, so
        // throwOnFailure in invokeSuspend does not throw.
        AddDefaultWorkoutCoroutine coroutine = new AddDefaultWorkoutCoroutine((Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Each nextInt(n) returns 0 to n-1, and the end time is the current time plus up to 59,999
        // ms, so the record spans at most about a minute.
        WorkoutDaoUtils.addWorkout(new Workout(100001L, Random.Default.nextInt(30), System.currentTimeMillis(),
                System.currentTimeMillis() + Random.Default.nextInt(60000), Random.Default.nextInt(60),
                Random.Default.nextInt(60), 5, 10, Random.Default.nextInt(50)));
        return Unit.INSTANCE;
    }
}
