/*
 * Background setup that initParams launches on Dispatchers.IO in the activity's lifecycle scope,
 * only when the new-user guide is due. invokeSuspend checks the resumed result, then calls
 * AudioFiles.prepare and PedometerHelper.init in that order for the captured activity. create
 * copies the task with the same activity for a new continuation. invoke builds a copy and then
 * runs both calls directly on the caller's thread.
 */
package zalledex.armworkoutformen.armexercises.ui;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.pedometer.util.PedometerHelper;

import kotlin.Unit;

import app.style.AudioFiles;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.SplashActivity$initData$2", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class SplashPrefetchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // Context for both setup calls. This final field keeps the activity reachable until the
    // coroutine finishes.
    public final SplashActivity activity;

    @Override
    public Object invoke(Object scope, Object continuation) {
        SplashActivity splashActivity = this.activity;
        new SplashPrefetchTask(splashActivity, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        AudioFiles.prepare(splashActivity);
        PedometerHelper.init(splashActivity);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // If AudioFiles.prepare throws, PedometerHelper.init is not reached, and the exception
        // ends the coroutine instead of being caught here.
        AudioFiles.prepare(activity);
        PedometerHelper.init(activity);
        return Unit.INSTANCE;
    }

    public SplashPrefetchTask(SplashActivity splashActivity, Continuation<? super SplashPrefetchTask> continuationPrefetchCoroutine) {
        super(2, (Continuation) continuationPrefetchCoroutine);
        activity = splashActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuationPrefetchCoroutine) {
        return (Continuation<Unit>) (Continuation) new SplashPrefetchTask(this.activity, (Continuation) continuationPrefetchCoroutine);
    }
}
