/*
 * Goal-dialog callback for DailyDataFragment. It stores the start weight as a record, saves start,
 * goal and unit, and marks weight tracking as unlocked. It then refreshes the record views and
 * opens the height dialog.
 */
package app.calendar;

import com.zaldadex.daily.data.DailySp;

import health.HealthPrefs;
import app.dialog3.GoalChangeListener;

public final class WaterSaveCallback implements GoalChangeListener {
	public final DailyDataFragment fragment;

	public WaterSaveCallback(DailyDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGoalChanged(double startWeight, double goalWeight, int unit) {
		// The start weight is saved twice: once as a weight record through recordWeightDefault
		// with 0L and 2, and once as the start value.
		HealthPrefs.recordWeightDefault(startWeight, 0L, 2);
		HealthPrefs.setWeightStart((float)startWeight);
		HealthPrefs.setWeightGoal((float)goalWeight);
		HealthPrefs.setWeightUnit(unit);
		DailySp.INSTANCE.setHasUnlockWeight(true);
		this.fragment.refreshRecordViews();
		this.fragment.showHeightDialog(true);
	}

	@Override
	public void onReset() {
	}
}
