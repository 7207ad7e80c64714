/*
 * Goal callback for DailyFragment. It saves the picked start weight as a record and as the start
 * value, saves the goal and unit, and marks weight tracking as unlocked. It then redraws the
 * weight card and updates progress with the weight the dialog was opened with, not the picked
 * start weight.
 */
package app.calendar;

import com.zaldadex.daily.data.DailySp;

import health.HealthPrefs;
import app.dialog3.GoalChangeListener;
import kotlin.jvm.internal.Ref;

public final class WeightPickCallback implements GoalChangeListener {
	public final DailyFragment fragment;
	public final Ref.DoubleRef weightHolder;

	public WeightPickCallback(DailyFragment fragment, Ref.DoubleRef weightHolder) {
		this.fragment = fragment;
		this.weightHolder = weightHolder;
	}

	@Override
	public void onGoalChanged(double startWeight, double goalWeight, int unit) {
		HealthPrefs.recordWeightDefault(startWeight, 0L, 2);
		HealthPrefs.setWeightStart((float)startWeight);
		HealthPrefs.setWeightGoal((float)goalWeight);
		HealthPrefs.setWeightUnit(unit);
		DailySp.INSTANCE.setHasUnlockWeight(true);
		// updateWeightCard runs first, so the card is already in its unlocked layout when progress
		// is updated.
		this.fragment.updateWeightCard();
		this.fragment.updateWeightProgress((float)this.weightHolder.element);
	}

	@Override
	public void onReset() {
	}
}
