/*
 * Reacts to the end of a fit connection attempt. On success it syncs one body measurement into the
 * given profile screen, then rebuilds that screen's settings rows. On failure it only rebuilds the
 * rows and logs an analytics event. Start and dismiss events are ignored.
 */
package app.me;

import zalledex.armworkoutformen.armexercises.R;

import com.zaldadex.workout.framework.feature.me.ProfileActivity;
import com.zj.lib.setting.view.ContainerView;

import analytics.AnalyticsHelper;
import fit.FitCallback;
import health.HealthDataManager;

public final class FitConnectCallback implements FitCallback {
    public final boolean connected;
    public final ProfileActivity profileActivity;

    public FitConnectCallback(boolean z, ProfileActivity profileActivity) {
        this.connected = z;
        this.profileActivity = profileActivity;
    }

    @Override // fit.FitCallback
    public void onSuccess() {
        // The flag given at construction picks what is synced: true syncs weight, false syncs
        // height.
        if (this.connected) {
            HealthDataManager.INSTANCE.syncWeight(this.profileActivity);
        } else {
            HealthDataManager.INSTANCE.syncHeight(this.profileActivity);
        }
        ((ContainerView) this.profileActivity.getCachedView(R.id.mContainerView)).rebuildGroups();
    }

    @Override // fit.FitCallback
    public void onStart() {
    }

    @Override // fit.FitCallback
    public void onFailure() {
        ((ContainerView) this.profileActivity.getCachedView(R.id.mContainerView)).rebuildGroups();
        // This event is logged only after the rows have been rebuilt.
        AnalyticsHelper.Companion.getInstance().logEvent("google_fit_event");
    }

    @Override // fit.FitCallback
    public void onDismiss() {
    }
}
