package app.calendar;

import com.google.android.gms.internal.ads.DateTimeUtils;

import health.HealthPrefs;
import app.dialog3.RecordChangeListener;

/**
 * Saves a weight entry and its unit, then refreshes the views; when isAdded() is false nothing is
 * saved.
 */
public final class HistoryWeightCallback implements RecordChangeListener {
	public final DailyDataFragment fragment;

	public HistoryWeightCallback(DailyDataFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRecordChanged(double weight, int unit, long time) {
		if(!this.fragment.isAdded()) {
			return;
		}
		HealthPrefs.recordWeight(weight, time);
		HealthPrefs.setWeightUnit(unit);
		// Only a record for today changes the current weight
		if(DateTimeUtils.startOfDay(time) == DateTimeUtils.startOfDay(System.currentTimeMillis())) {
			DailyDataFragment fragment = this.fragment;
			fragment.showRecordTip(fragment.requireActivity(), true, false);
		}
		// Stats and record views refresh for any date; the tip refreshes only for today's entries.
		this.fragment.refreshWeightStats();
		this.fragment.refreshRecordViews();
	}

	@Override
	public void onReset() {
	}
}
