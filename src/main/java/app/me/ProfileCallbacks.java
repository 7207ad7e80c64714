/*
 * Connects page lifecycle callbacks to a MeFragment. A refresh asks the fragment's sync view model
 * to sync now. A resume refreshes the Google Fit item, then HealthDataManager with fragment.b1()
 * cast to FragmentActivity. Init and destroy do nothing.
 */
package app.me;

import androidx.fragment.app.FragmentActivity;

import health.HealthDataManager;
import page.PageCallback;

public final class ProfileCallbacks implements PageCallback {

    public final MeFragment fragment;

    public ProfileCallbacks(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onInit() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onRefresh() {
        this.fragment.getSyncViewModel().syncNow();
    }

    @Override
    public final void onResume() {
        this.fragment.refreshGoogleFitItem();
        HealthDataManager.INSTANCE.refresh((FragmentActivity) this.fragment.b1());
    }
}
