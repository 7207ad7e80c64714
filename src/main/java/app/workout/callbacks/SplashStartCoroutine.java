/*
 * Coroutine body launched by SplashFirstAnimatorEnd once the bar reaches 100; it calls
 * SplashActivity.loadAdsAndNavigate for the captured activity. invoke creates a fresh instance
 * through create, bound to the same activity, and runs invokeSuspend with Unit. Because it runs in
 * the activity's lifecycle scope, the call does not happen if that scope is cancelled before the
 * coroutine starts.
 */
package app.workout.callbacks;

import zalledex.armworkoutformen.armexercises.ui.SplashActivity;

import app.style.AudioFiles;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.SplashActivity$startBottomProgress$1$1$1$1$1$1$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class SplashStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public SplashStartCoroutine(SplashActivity activity, kotlin.coroutines.Continuation<? super SplashStartCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((SplashStartCoroutine) (kotlin.coroutines.Continuation) create(scope, (kotlin.coroutines.Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        // Each run needs a new instance, because the coroutine object carries its own completion
        // continuation.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SplashStartCoroutine(activity, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure result passed in before navigation is attempted.
        kotlin.ResultKt.throwOnFailure(result);
        SplashActivity.loadAdsAndNavigate(this.activity);
        return Unit.INSTANCE;
    }
}
