package app.weight;

import zalledex.armworkoutformen.armexercises.R;

import app.dialog3.RecordChangeListener;

import com.zaldadex.daily.detail.weight.WeightRecordActivity;
import com.zaldadex.daily.view.weightchart.WeightChartLayout;

import health.HealthPrefs;

/**
 * Saves a weight recorded on the weight screen with its unit, redraws the screen with the chart
 * on the record's day, then syncs the weight with Fit.
 */
public final class WeightRecordSavedListener implements RecordChangeListener {
    public final WeightRecordActivity activity;

    public WeightRecordSavedListener(WeightRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordChanged(double weight, int unit, long time) {
        HealthPrefs.recordWeight(weight, time);
        HealthPrefs.setWeightUnit(unit);
        activity.updateIndicators();
        activity.updateBmiAndStats();
        ((WeightChartLayout) activity.getViewById(R.id.weightChartLayout)).setChartData(time);
        // The activity's onHeightChanged runs the weight sync.
        activity.onHeightChanged((float) weight);
    }

    @Override
    public void onReset() {
    }
}
