package app.calendar;

import android.view.View;

import com.google.android.gms.internal.ads.gq0;
import coroutines.DispatcherProvider;
import app.tts.AppUtils;
import app.core.StepBroadcastReceiver;

/**
 * Step listener whose first update starts loading the calendar title on IO; later updates do
 * nothing.
 */
public final class DailyPageListener implements StepBroadcastReceiver.StepListener {
	public final CalendarFragment fragment;

	public DailyPageListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStepUpdate(int steps) {
		CalendarFragment fragment = this.fragment;
		View headerView = fragment.headerView;
		// Bind the calendar title only once
		if(!fragment.calendarBound) {
			fragment.calendarBound = true;
			gq0.v(AppUtils.getLifecycleScope(fragment), DispatcherProvider.IO, 0, new RefreshCalTitleCoroutine(fragment, headerView, null), 2, null);
		}

	}
}
