/*
 * Runs a coroutine body that wipes a workout's saved progress, has MyWorkoutInstructionActivity
 * reload it, and refreshes the recent-progress record for the same workout key. create and invoke
 * each build a fresh instance around the same activity. invokeSuspend performs the three steps in
 * order without suspending.
 */
package app.listener;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity;

import com.zaldadex.workout.data.model.utils.WorkoutDaoUtils;
import androidx.lifecycle.helper.utils.WorkoutProgressSp;

import app.style.AudioFiles;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

/**
 * Kotlin coroutine debug metadata naming the activity lambda this body belongs to; it only shapes
 * stack traces and debugging output.
 */
@DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.activity.exercises.MyWorkoutInstructionActivity$restartWorkoutProgress$1$1", f = "MyWorkoutInstructionActivity.kt", l = {}, m = "invokeSuspend")
public final class RestartProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyWorkoutInstructionActivity activity;

    public RestartProgressCoroutine(MyWorkoutInstructionActivity myWorkoutInstructionActivity, Continuation<? super RestartProgressCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = myWorkoutInstructionActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RestartProgressCoroutine(this.activity, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // invoke ignores the scope and runs a new instance at once with Unit, so all steps finish
        // before invoke returns.
        RestartProgressCoroutine continuation2 = new RestartProgressCoroutine(this.activity, continuation);
        Unit unit = Unit.INSTANCE;
        continuation2.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AudioFiles.throwOnFailure(obj);
        // Clearing comes before reloadProgress so the activity reads the emptied state; swapping
        // the two would redisplay the old progress.
        WorkoutProgressSp.clearProgress(this.activity.getWorkoutKey());
        this.activity.reloadProgress();
        long workoutKey = this.activity.getWorkoutKey();
        // The workout key is read again and boxed into a Long for the DAO call.
        WorkoutDaoUtils.refreshRecentProgress(new Long(workoutKey));
        return Unit.INSTANCE;
    }
}
