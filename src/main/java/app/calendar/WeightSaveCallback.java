/*
 * Goal callback for DailyDataFragment. It saves the start weight as a record and as the start
 * value, saves the goal and unit, and marks weight tracking as unlocked. It then shows the record
 * tip and refreshes the stats and record views.
 */
package app.calendar;

import com.zaldadex.daily.data.DailySp;

import health.HealthPrefs;
import app.dialog3.GoalChangeListener;

public final class WeightSaveCallback implements GoalChangeListener {
	public final DailyDataFragment fragment;

	public WeightSaveCallback(DailyDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGoalChanged(double startWeight, double goalWeight, int unit) {
		// When isAdded() is false nothing is saved at all.
		if(!this.fragment.isAdded()) {
			return;
		}
		HealthPrefs.recordWeightDefault(startWeight, 0L, 2);
		HealthPrefs.setWeightStart((float)startWeight);
		HealthPrefs.setWeightGoal((float)goalWeight);
		HealthPrefs.setWeightUnit(unit);
		DailySp.INSTANCE.setHasUnlockWeight(true);
		DailyDataFragment fragment = this.fragment;
		// requireActivity is reached only after the isAdded check, so the fragment has a host at
		// this point.
		fragment.showRecordTip(fragment.requireActivity(), true, false);
		// The stats are refreshed before the record views, after all values are saved.
		this.fragment.refreshWeightStats();
		this.fragment.refreshRecordViews();
	}

	@Override
	public void onReset() {
	}
}
