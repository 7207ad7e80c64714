/*
 * Coroutine body that the splash ad listener's onAdLoaded passes to launchWhenResumed, so a loaded
 * splash ad moves the progress bar to 100 once the activity is resumed. invokeSuspend checks the
 * incoming result and then calls SplashActivity.animateProgressToFull on the captured activity.
 * create copies the task for a new continuation. invoke builds a copy and then runs the same
 * animation directly.
 */
package zalledex.armworkoutformen.armexercises.ui;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.style.AudioFiles;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.SplashActivity$onCreate$1$onAdLoad$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class AdLoadedShowTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // The splash screen whose progress animator gets replaced; because this final field holds it,
    // the activity stays reachable until the coroutine ends.
    public final SplashActivity activity;

    @Override
    public Object invoke(Object scope, Object continuation) {
        SplashActivity splashActivity = this.activity;
        new AdLoadedShowTask(splashActivity, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(unit);
        SplashActivity.animateProgressToFull(splashActivity);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows an exception carried by the resumed result, so the animation
        // runs only on a normal resume.
        kotlin.ResultKt.throwOnFailure(result);
        SplashActivity.animateProgressToFull(activity);
        return Unit.INSTANCE;
    }

    public AdLoadedShowTask(SplashActivity splashActivity, Continuation<? super AdLoadedShowTask> continuationBlockInfoCoroutine) {
        super(2, (Continuation) continuationBlockInfoCoroutine);
        activity = splashActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuationBlockInfoCoroutine) {
        return (Continuation<Unit>) (Continuation) new AdLoadedShowTask(activity, (Continuation) continuationBlockInfoCoroutine);
    }
}
