package app.me;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.framework.feature.me.ProfileActivity;
import com.zj.lib.setting.view.ContainerView;

import analytics.AnalyticsHelper;
import fitness.ConnectionCallback;
import health.HealthDataManager;

/**
 * Refreshes the profile settings after a fitness connection attempt.
 */
public final class FitConnectCallback implements ConnectionCallback {
    public final boolean connected;
    public final ProfileActivity profileActivity;

    public FitConnectCallback(boolean z, ProfileActivity profileActivity) {
        this.connected = z;
        this.profileActivity = profileActivity;
    }

    @Override // fitness.ConnectionCallback
    public void onConnected() {
        // The constructor flag chooses the sync: true syncs weight, false syncs height. The groups
        // are rebuilt after either.
        if (this.connected) {
            HealthDataManager.INSTANCE.syncWeight(this.profileActivity);
        } else {
            HealthDataManager.INSTANCE.syncHeight(this.profileActivity);
        }
        ((ContainerView) this.profileActivity.getCachedView(R.id.mContainerView)).rebuildGroups();
    }

    @Override // fitness.ConnectionCallback
    public void onConnecting() {
    }

    /**
     * A failed connection also rebuilds the groups, then logs the analytics event.
     */
    @Override // fitness.ConnectionCallback
    public void onConnectionFailed() {
        ((ContainerView) this.profileActivity.getCachedView(R.id.mContainerView)).rebuildGroups();
        AnalyticsHelper.Companion.getInstance().logEvent("google_fit_event");
    }

    @Override // fitness.ConnectionCallback
    public void onDisconnected() {
    }
}
