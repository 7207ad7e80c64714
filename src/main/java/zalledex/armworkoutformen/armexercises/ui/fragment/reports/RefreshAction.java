/*
 * Runs a deferred body-data sync; DataFragment.syncFitData hands it to
 * FitPermissionManager.requestPermission with the same flags that call received.
 */
package zalledex.armworkoutformen.armexercises.ui.fragment.reports;

import android.app.Activity;

import health.HealthDataManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda<Unit> implements Function0<Unit> {

    public final boolean syncBoth;

    public final Activity activity;

    public final boolean syncWeight;

    /**
     * The constructor order is syncBoth, then activity, then syncWeight.
     */
    public RefreshAction(boolean syncBoth, Activity activity, boolean syncWeight) {
        super(0);
        this.syncBoth = syncBoth;
        this.activity = activity;
        this.syncWeight = syncWeight;
    }

    @Override
    public Unit invoke() {
        // syncBoth comes first and syncs weight and then height through HealthDataManager.
        // Otherwise syncWeight selects weight alone, and with both flags false only height is
        // synced.
        if (this.syncBoth) {
            HealthDataManager weightSync = HealthDataManager.INSTANCE;
            weightSync.syncWeight(this.activity);
            weightSync.syncHeight(this.activity);
        } else if (this.syncWeight) {
            HealthDataManager.INSTANCE.syncWeight(this.activity);
        } else {
            HealthDataManager.INSTANCE.syncHeight(this.activity);
        }
        return Unit.INSTANCE;
    }
}
