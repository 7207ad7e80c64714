/*
 * Stand-in for a task of the maker's billing library (not served here): asks the billing manager
 * whether the store supports a feature and tells the listener.
 */
package purchase;

import android.content.Context;

import listener.SupportListener;

public final class SupportCheckTask implements Runnable {
    public final BillingManager manager;
    public final String feature;
    public final SupportListener listener;
    public final Context context;

    public SupportCheckTask(BillingManager manager, String feature, SupportListener listener, Context context) {
        this.manager = manager;
        this.feature = feature;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void run() {
        if (!manager.isReady()) {
            listener.onFailure("billing service unavailable");
        } else {
            listener.onResult(manager.isFeatureSupported(feature));
        }
    }
}
