package zalledex.armworkoutformen.armexercises.ui;

import coroutines.DebugMetadata;
import coroutines.SuspendLambda;

import functions.TwoArgFunction;

import app.pedometer.util.PedometerHelper;

import results.UnitResult;

import app.style.AudioFiles;

import suspend.Continuation;

/**
 * Launched from initData only when the new-user guide is due. It prepares AudioFiles and
 * PedometerHelper for this activity.
 */
@DebugMetadata(c = "zalledex.armworkoutformen.armexercises.ui.SplashActivity$initData$2", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class SplashPrefetchTask extends SuspendLambda implements TwoArgFunction {
    public final SplashActivity activity;

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Runs the same steps as invokeSuspend directly, using this task's activity.
        SplashActivity splashActivity = this.activity;
        new SplashPrefetchTask(splashActivity, (Continuation) continuation);
        UnitResult unit = UnitResult.INSTANCE;
        AudioFiles.checkResult(unit);
        AudioFiles.prepare(splashActivity);
        PedometerHelper.init(splashActivity);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AudioFiles.checkResult(result);
        AudioFiles.prepare(activity);
        PedometerHelper.init(activity);
        return UnitResult.INSTANCE;
    }

    public SplashPrefetchTask(SplashActivity splashActivity, Continuation<? super SplashPrefetchTask> continuationPrefetchCoroutine) {
        super(2, (Continuation) continuationPrefetchCoroutine);
        activity = splashActivity;
    }

    @Override
    public final Continuation<UnitResult> create(Object value, Continuation<?> continuationPrefetchCoroutine) {
        // Each new start gets a fresh task bound to the same activity.
        return (Continuation<UnitResult>) (Continuation) new SplashPrefetchTask(this.activity, (Continuation) continuationPrefetchCoroutine);
    }
}
