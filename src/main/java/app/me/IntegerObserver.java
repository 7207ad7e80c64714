package app.me;

import health.HealthDataManager;

public final class IntegerObserver implements androidx.lifecycle.Observer {

    public final MeFragment owner;

    public IntegerObserver(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        MeFragment owner = this.owner;
        Integer syncResultCode = (Integer) t;

        // The loading dialog closes and the Fit row is redrawn for every value, including null.
        owner.dismissProgressDialog();
        owner.refreshGoogleFitItem();

        // Only a result code of 0 starts the full health-data sync.
        if (syncResultCode != null && syncResultCode == 0) {
            HealthDataManager.INSTANCE.syncAll((androidx.fragment.app.FragmentActivity) owner.b1());
        }

    }
}
