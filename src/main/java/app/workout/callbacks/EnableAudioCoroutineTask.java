/*
 * Zero-argument function that asks HealthDataManager to sync all data for the captured
 * MainActivity each time it is invoked, then returns Unit; nothing runs at construction.
 */
package app.workout.callbacks;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import health.HealthDataManager;
import kotlin.Unit;

public final class EnableAudioCoroutineTask extends Lambda implements Function0 {
    public final MainActivity activity;

    public EnableAudioCoroutineTask(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        HealthDataManager.INSTANCE.syncAll(activity);
        return Unit.INSTANCE;
    }

}
