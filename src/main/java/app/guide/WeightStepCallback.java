package app.guide;

import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.guide.NewUserGuideActivity;
import zalledex.armworkoutformen.armexercises.view.WeightPickerView;

import app.ui.picker.WeightGuideFragment;

import app.fit2.WeightCallback;
import app.fit2.WeightInfo;

import health.HealthDataManager;
import health.HealthPrefs;

public final class WeightStepCallback implements WeightCallback {
    public final NewUserGuideActivity activity;

    public WeightStepCallback(NewUserGuideActivity newUserGuideActivity) {
        this.activity = newUserGuideActivity;
    }

    @Override
    public void onWeightSaved(WeightInfo weightInfo) {
        HealthDataManager.INSTANCE.saveWeightInfo(weightInfo);
        NewUserGuideActivity activity = this.activity;
        // Index 3 of getPages() must be the weight page, or this cast fails.
        WeightPickerView weightPickerView = (WeightPickerView) ((WeightGuideFragment) activity.getPages().get(3)).findCachedView(R.id.weightPicker);
        // The synced weight has already been saved, and the picker shows it. The picker gets the
        // fixed default only if no weight is stored (stored value exactly 0.0).
        if (weightPickerView != null) {
            double weight = HealthPrefs.getLastInputWeightValue2();
            weightPickerView.setCurWeight(weight == 0.0d ? 132.27735731092653d : weight);
            weightPickerView.updateValues();
        }
    }

    @Override
    public void onStart() {
    }
}
