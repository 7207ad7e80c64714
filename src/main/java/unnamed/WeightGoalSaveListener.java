package unnamed;

import app.dialog3.GoalChangeListener;

import kotlin.jvm.functions.Function0;

import weight.WeightGoalChangeListener;

import zalledex.armworkoutformen.armexercises.ui.detail.WeightDetailActivity;

/**
 * Saves the start and goal weights and the unit picked in the goal dialog of the weight detail
 * screen, records the start weight for today, unlocks weight tracking, then runs the callback.
 */
public final class WeightGoalSaveListener implements GoalChangeListener {
    public final WeightDetailActivity activity;
    public final Function0<?> callback;

    public WeightGoalSaveListener(WeightDetailActivity activity, Function0<?> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onGoalChanged(double startWeight, double goalWeight, int unit) {
        WeightGoalChangeListener.saveGoal(startWeight, goalWeight, unit);
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onReset() {
    }
}
