package zalledex.armworkoutformen.armexercises.ui;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import functions.TwoArgFunction;

import results.UnitResult;

import app.style.AudioFiles;

import suspend.Continuation;

/**
 * Launched from onAdLoad. It finishes the splash progress bar.
 */
@DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.SplashActivity$onCreate$1$onAdLoad$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class AdLoadedShowTask extends SuspendLambda implements TwoArgFunction {
    public final SplashActivity activity;

    @Override
    public Object invoke(Object scope, Object continuation) {
        SplashActivity splashActivity = this.activity;
        new AdLoadedShowTask(splashActivity, (Continuation) continuation);
        UnitResult unit = UnitResult.INSTANCE;
        AudioFiles.checkResult(unit);
        // Runs the body directly. animateProgressToFull replaces any running animator, so a repeat
        // restarts the one-second finish from the current progress.
        SplashActivity.animateProgressToFull(splashActivity);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AudioFiles.checkResult(result);
        SplashActivity.animateProgressToFull(activity);
        return UnitResult.INSTANCE;
    }

    public AdLoadedShowTask(SplashActivity splashActivity, Continuation<? super AdLoadedShowTask> continuationBlockInfoCoroutine) {
        super(2, (Continuation) continuationBlockInfoCoroutine);
        activity = splashActivity;
    }

    @Override
    public final Continuation<UnitResult> create(Object value, Continuation<?> continuationBlockInfoCoroutine) {
        // Each new start gets a fresh task bound to the same activity.
        return (Continuation<UnitResult>) (Continuation) new AdLoadedShowTask(activity, (Continuation) continuationBlockInfoCoroutine);
    }
}
