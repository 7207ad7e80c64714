package callbacks;

import android.app.Activity;

import health.HealthDataManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Once the main screen's Fit permission request succeeds, the weight is synced with Fit.
 */
public final class FitRequestCallback extends Lambda<Unit> implements Function0<Unit> {
    public final Activity activity;

    public FitRequestCallback(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        HealthDataManager.INSTANCE.syncWeight(activity);
        return Unit.INSTANCE;
    }
}
