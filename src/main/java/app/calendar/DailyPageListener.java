/*
 * Step-update listener that, on the first update only, launches a coroutine in the fragment's
 * lifecycle scope on the IO dispatcher. That coroutine refreshes the calendar title inside the
 * header view. The step count itself is not used.
 */
package app.calendar;

import android.view.View;

import kotlinx.coroutines.Dispatchers;
import app.tts.AppUtils;
import app.core.StepBroadcastReceiver;

public final class DailyPageListener implements StepBroadcastReceiver.StepListener {
	public final CalendarFragment fragment;

	public DailyPageListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStepUpdate(int steps) {
		CalendarFragment fragment = this.fragment;
		// The header is read before the launch and captured, so the coroutine works on the header
		// present at the first update.
		View headerView = fragment.headerView;
		// Bind the calendar title only once
		if(!fragment.calendarBound) {
			// The flag is set before launching, so later updates never start a second refresh,
			// even while the first one is still running.
			fragment.calendarBound = true;
			kotlinx.coroutines.BuildersKt.launch(AppUtils.getLifecycleScope(fragment), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> RefreshCalTitleCoroutineKt.refreshTitleCal(fragment, headerView, continuation));
		}

	}
}
