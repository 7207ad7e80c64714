/*
 * Handles an integer status delivered to this observer during the guide. The loading indicator is
 * dismissed for every value. 0 turns the picker switches on and starts syncing the stored weight
 * and height into the guide pages. 2 turns the switches off, and null or any other value changes
 * nothing more.
 */
package app.guide;

import androidx.lifecycle.Observer;

import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;

import app.fit2.GoogleFitDataManager;

import health.HealthDataManager;

import kotlin.jvm.internal.Intrinsics;

public final class GuideStepObserver implements Observer {
    public final NewUserGuideActivity activity;

    public GuideStepObserver(NewUserGuideActivity newUserGuideActivity) {
        this.activity = newUserGuideActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        NewUserGuideActivity guideActivity = this.activity;
        Integer num = (Integer) obj;
        int i = NewUserGuideActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(guideActivity, "this$0");
        // Dismissed first, so the loading indicator is cleared whatever status arrives, including
        // null.
        guideActivity.dismissLoading();
        if (num == null || num.intValue() != 0) {
            if (num != null && num.intValue() == 2) {
                guideActivity.applyPickerSwitches(false);
                return;
            }
            return;
        }
        guideActivity.applyPickerSwitches(true);
        HealthDataManager healthDataManager = HealthDataManager.INSTANCE;
        // Both syncs are started one after the other. Their callbacks update the weight page and
        // the height page when the results come back.
        GoogleFitDataManager.syncWeight(guideActivity, healthDataManager.getWeightInfo(), new WeightStepCallback(guideActivity));
        GoogleFitDataManager.syncHeight(guideActivity, healthDataManager.getHeightInfo(), new HeightStepCallback(guideActivity));
    }
}
