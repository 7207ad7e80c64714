package app.listener;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import com.cylalor.workouthelper.utils.WorkoutProgressSp;

import app.style.AudioFiles;
import continuation.Continuation;
import coroutines.CoroutineScope;
import functions.ThreeArgFunction;
import suspend.DebugMetadata;
import coroutines.SuspendLambda;
import unit.UnitResult;

/**
 * Coroutine body that clears a workout's saved progress and reloads it.
 */
@DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity$restartWorkoutProgress$1$1", f = "MyWorkoutInstructionActivity.kt", l = {}, m = "invokeSuspend")
public final class RestartProgressCoroutine extends SuspendLambda implements ThreeArgFunction {
    public final MyWorkoutInstructionActivity activity;

    public RestartProgressCoroutine(MyWorkoutInstructionActivity myWorkoutInstructionActivity, Continuation<? super RestartProgressCoroutine> continuation) {
        // The arity passed to the superclass is 2, matching invoke's scope and continuation
        // arguments.
        super(2, (Continuation) continuation);
        this.activity = myWorkoutInstructionActivity;
    }

    @Override
    public final Continuation<UnitResult> create(Object obj, Continuation<?> continuation) {
        return (Continuation<UnitResult>) (Continuation) new RestartProgressCoroutine(this.activity, (Continuation) continuation);
    }

    @Override // functions.ThreeArgFunction
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each call builds a fresh instance and runs the body directly. The body has no suspension
        // points, so Unit is returned once it completes.
        RestartProgressCoroutine continuation2 = new RestartProgressCoroutine(this.activity, continuation);
        UnitResult unit = UnitResult.INSTANCE;
        continuation2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AudioFiles.throwOnFailure(obj);
        // Order matters: stored progress is cleared first, so both the activity reload and the
        // recent-progress refresh read the cleared state.
        WorkoutProgressSp.clearProgress(this.activity.getWorkoutKey());
        this.activity.reloadProgress();
        long workoutKey = this.activity.getWorkoutKey();
        WorkoutDaoUtils.refreshRecentProgress(new Long(workoutKey));
        return UnitResult.INSTANCE;
    }
}
