/*
 * Record-dialog callback for DailyFragment. It stores a weight at the given time along with the
 * unit, then redraws the weight card. For a record on today's date, it also passes the new weight
 * to updateWeightProgress.
 */
package app.calendar;

import com.google.android.gms.internal.ads.DateTimeUtils;

import health.HealthPrefs;
import app.dialog3.RecordChangeListener;

public final class WeightRecordCallback implements RecordChangeListener {
	public final DailyFragment fragment;

	public WeightRecordCallback(DailyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRecordChanged(double weight, int unit, long time) {
		// There is no isAdded check here, but updateWeightCard itself returns early when the
		// fragment is detached.
		HealthPrefs.recordWeight(weight, time);
		HealthPrefs.setWeightUnit(unit);
		this.fragment.updateWeightCard();
		// Only a record for today changes the current weight
		if (DateTimeUtils.startOfDay(time) == DateTimeUtils.startOfDay(System.currentTimeMillis())) {
			this.fragment.updateWeightProgress((float)weight);
		}
	}

	@Override
	public void onReset() {
	}
}
