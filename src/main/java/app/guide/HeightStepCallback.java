/*
 * Receives synced height data during the guide. The height is stored as the last entered value,
 * and the guide's height page, at index 4 of its pages, is asked to restore its picker from it.
 */
package app.guide;

import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;

import app.ui.picker.HeightGuideFragment;

import app.fit2.HeightInfo;
import app.fit2.HeightSyncCallback;

import health.HealthDataManager;
import health.HealthPrefs;

public final class HeightStepCallback implements HeightSyncCallback {
    public final NewUserGuideActivity activity;

    public HeightStepCallback(NewUserGuideActivity newUserGuideActivity) {
        this.activity = newUserGuideActivity;
    }

    @Override
    public void onResult(HeightInfo heightInfo) {
        HealthDataManager healthDataManager = HealthDataManager.INSTANCE;
        // Saved first, so the value is already stored when the page restores its height.
        HealthPrefs.setLastInputHeightValue(heightInfo.height);
        NewUserGuideActivity activity = this.activity;
        ((HeightGuideFragment) activity.getPages().get(4)).restoreHeight();
    }

    @Override
    public void onInserted() {
    }
}
