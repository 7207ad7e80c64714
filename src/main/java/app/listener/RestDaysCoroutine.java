package app.listener;

import androidx.lifecycle.helper.utils.WorkoutProgressSp;

import analytics.AnalyticsHelper;
import app.ads.AdManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.RestDaysActivity;

/**
 * The rest day's Finish button, run on the IO dispatcher: the plan's day is saved as done (100),
 * the home day list is told to move on, and back on the UI thread the ad chance comes before the
 * screen closes with RESULT_OK (RestDaysAdCallback).
 */
public final class RestDaysCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RestDaysActivity activity;

    public RestDaysCoroutine(RestDaysActivity activity, Continuation<? super RestDaysCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RestDaysCoroutine(activity, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new RestDaysCoroutine(activity, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A rest day has no exercises: one of one is 100 percent.
        WorkoutProgressSp.saveProgress(activity.currentId, activity.currentDay, 1, 1);
        AnalyticsHelper.Companion.getInstance().post("reset_home_day_index");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showAd(activity, new RestDaysAdCallback(activity, false));
            }
        });
        return Unit.INSTANCE;
    }
}
