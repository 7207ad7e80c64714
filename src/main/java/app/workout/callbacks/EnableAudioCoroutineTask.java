package app.workout.callbacks;

import zalledex.armworkoutformen.armexercises.ui.MainActivity;

import app.utils.FunctionBase2;
import functions.Provider2;
import health.HealthDataManager;
import lang.UnitResult;

/**
 * Syncs all health data for the held activity through HealthDataManager and returns Unit, not a
 * result.
 */
public final class EnableAudioCoroutineTask extends FunctionBase2 implements Provider2 {
    public final MainActivity activity;

    public EnableAudioCoroutineTask(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object enableAudio() {
        HealthDataManager.INSTANCE.syncAll(activity);
        return UnitResult.INSTANCE;
    }

}
