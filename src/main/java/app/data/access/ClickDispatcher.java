/*
 * Routes four unrelated callbacks through one object whose host is cast to a different type in
 * each. An ad result logs an interstitial-show event for a MainFragment, and a row descriptor
 * yields a voice row view for a WorkoutSettingsActivity. A click index becomes the saved capacity
 * unit for a BrivaLixFragment, and a load-more request is forwarded to a DrinkDetailActivity. Each
 * callback therefore works only when host is the type it casts to; any other host throws
 * ClassCastException.
 */
package app.data.access;

import android.app.Activity;

import adloader.AdLoader;
import analytics.Analytics;
import app.base.BaseFragment;
import app.debug.DebugErrorCodeDialog;
import kotlin.properties.ReadWriteProperty;
import app.brivalix.BrivaLixFragment;
import kotlin.jvm.internal.Intrinsics;
import app.fit.CountryResolver;
import app.main.MainFragment;
import app.me.SliderRowDescriptor;
import app.me.SpeedRowDescriptor;
import app.preferences.LanreDorPrefs;
import kotlin.reflect.KProperty;
import adtimer.AdTimer;
import com.chibatching.kotpref.pref.AbstractPref;
import app.text.style.TextStyle;

import zalledex.armworkoutformen.armexercises.ui.activity.report.DrinkDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldadex.workout.framework.feature.me.VoiceCountingRowView;
import com.zaldadex.workout.framework.feature.me.VoiceRowView;
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity;
import com.zj.lib.setting.base.BaseRowView;
import com.zj.lib.setting.view.GroupConfig;

import java.util.Objects;

public final class ClickDispatcher implements AdLoader.LoadResultCallback, BaseQuickAdapter.RequestLoadMoreListener, DebugErrorCodeDialog.ErrorCodeListener, GroupConfig.RowFactory {
	public final Object host;

	public ClickDispatcher(Object host) {
		this.host = host;
	}

	@Override
	public void onResult(boolean newValue) {
		logAdShown(newValue);
	}

	@Override
	public BaseRowView createView(TextStyle descriptor) {
		return createRowView(descriptor);
	}

	@Override
	public void onClick(int index) {
		selectUnit(index);
	}

	@Override
	public void onLoadMoreRequested() {
		DrinkDetailActivity.loadMore((DrinkDetailActivity) host);
	}

	private void logAdShown(boolean value) {
		BaseFragment fragment = (MainFragment) host;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// A false result logs nothing.
		if (value) {
			Activity activity = fragment.requireActivity();
			Intrinsics.checkNotNullParameter(activity, "context");
			// Whole seconds since AdTimer.startTime, truncated by long division; 12500 ms elapsed
			// gives 12.
			long currentTime = ((System.currentTimeMillis() - AdTimer.startTime) / 1000L);
			String countryCode = CountryResolver.INSTANCE.getCountryCode(activity);
			// With country code XX and 12 seconds, the event detail is XX&back&12.
			String message = countryCode + "&back&" + currentTime;
			Intrinsics.checkNotNullParameter(message, "detail");
			Analytics.logEvent(activity, "ad_int_new_show", message);
		}
	}

	private BaseRowView createRowView(TextStyle descriptor) {
		WorkoutSettingsActivity settingsActivity = (WorkoutSettingsActivity) host;
		int i = WorkoutSettingsActivity.defaultFlag;
		Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
		BaseRowView rowView = null;
		// Any descriptor that is neither row type gets null back.
		if (descriptor instanceof SpeedRowDescriptor) {
			VoiceRowView voiceRowView = new VoiceRowView(settingsActivity, null, 0, 6);
			rowView = voiceRowView;
		} else if (descriptor instanceof SliderRowDescriptor) {
			VoiceCountingRowView voiceCountingRowView = new VoiceCountingRowView(settingsActivity, null, 0, 6);
			rowView = voiceCountingRowView;
		}
		return rowView;
	}

	private void selectUnit(int index) {
		BrivaLixFragment fragment = (BrivaLixFragment) host;
		int i = BrivaLixFragment.UNIT_ML;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// The logged unit reflects the unit type read before the new index is saved: 0 logs ml,
		// and any other value logs fl oz.
		String unitString = (fragment.getUnitType() == 0) ? "ml" : "fl oz";
		Analytics.logEvent(fragment.getContext(), "drink_set_units_click", unitString);
		LanreDorPrefs prefs = LanreDorPrefs.INSTANCE;
		Integer newIndex = index;
		Objects.requireNonNull(prefs);
		// Writes the index through the kotpref delegate paired with the property at index 0, so
		// the stored unit changes before the views are refreshed below.
		ReadWriteProperty delegate = LanreDorPrefs.capacityUnit;
		KProperty<Object> property = (LanreDorPrefs.properties[0]);
		((AbstractPref) delegate).setValue(prefs, property, newIndex);
		fragment.updateTargetUnitViews();
	}

}
