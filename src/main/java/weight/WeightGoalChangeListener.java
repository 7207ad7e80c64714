package weight;

import zalledex.armworkoutformen.armexercises.R;

import app.dialog3.GoalChangeListener;

import com.zaldadex.daily.data.DailySp;
import com.zaldadex.daily.detail.weight.WeightRecordActivity;
import com.zaldadex.daily.view.weightchart.WeightChartLayout;

import health.HealthPrefs;

/**
 * Saves the start and goal weights and the unit picked on the weight screen, records the start
 * weight for today, unlocks weight tracking, then redraws the screen.
 */
public final class WeightGoalChangeListener implements GoalChangeListener {
    public final WeightRecordActivity activity;

    public WeightGoalChangeListener(WeightRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGoalChanged(double startWeight, double goalWeight, int unit) {
        saveGoal(startWeight, goalWeight, unit);
        activity.updateIndicators();
        activity.updateBmiAndStats();
        ((WeightChartLayout) activity.getViewById(R.id.weightChartLayout)).setChartData(0L);
    }

    @Override
    public void onReset() {
    }

    /** Stores the goal picked in the goal dialog, with the start weight recorded for today. */
    public static void saveGoal(double startWeight, double goalWeight, int unit) {
        HealthPrefs.recordWeightDefault(startWeight, 0L, 2);
        HealthPrefs.setWeightStart((float) startWeight);
        HealthPrefs.setWeightGoal((float) goalWeight);
        HealthPrefs.setWeightUnit(unit);
        DailySp.instance.setHasUnlockWeight(true);
    }
}
