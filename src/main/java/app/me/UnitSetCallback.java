/*
 * Routes two pickers through one stored target. onTimeSet records the drink-reminder start hour
 * and minute on the fragment and in LanreDorPrefs, updates the fragment's texts, refreshes the
 * reminder and logs the time. onStyleChanged opens a weight-unit picker for the activity, and
 * WeightUnitSetListener receives its dismissal.
 */
package app.me;

import kotlin.properties.ReadWriteProperty;
import app.brivalix.BrivaLixFragment;
import health.HealthPrefs;
import app.preferences.LanreDorPrefs;
import com.chibatching.kotpref.pref.AbstractPref;
import kotlin.reflect.KProperty;
import app.text.style.StyleListener;
import app.text.style.TextStyle;
import analytics.Analytics;
import app.dialog3.UnitSetPickerDialog;
import app.lanredor.DrinkSettings;

import com.zaldadex.workout.framework.feature.me.UnitSetActivity;
import com.zaldadex.workout.lanredor.dialog.TimePickerAlertDialog;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two roles through one target. It is a BrivaLixFragment for the start-time picker and a
 * UnitSetActivity for the unit picker; the wrong kind throws ClassCastException.
 */
public final class UnitSetCallback implements StyleListener, TimePickerAlertDialog.OnTimeSetListener {
    public final Object target;

    public UnitSetCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onTimeSet(int hour, int minute) {
        BrivaLixFragment brivaLixFragment = (BrivaLixFragment) this.target;
        int unit = BrivaLixFragment.UNIT_ML;
        Intrinsics.checkNotNullParameter(brivaLixFragment, "this$0");
        // The picked time is dropped unless brivaLixFragment.isAdded() is true.
        if (brivaLixFragment.isAdded()) {
            // The fields are set before the prefs, and the minute pref is read back from its
            // field, so both stores hold the same pair.
            brivaLixFragment.reminderStartHour = hour;
            brivaLixFragment.reminderStartMinute = minute;
            LanreDorPrefs prefs = LanreDorPrefs.INSTANCE;
            Objects.requireNonNull(prefs);
            ReadWriteProperty hourDelegate = LanreDorPrefs.startHour;
            KProperty<Object>[] properties = LanreDorPrefs.properties;
            // The hour and minute delegates are called directly with their KProperty entries from
            // LanreDorPrefs.properties, as assigning the Kotlin properties would do.
            KProperty<Object> hourProperty = properties[2];
            Integer hourValue = hour;
            ((AbstractPref) hourDelegate).setValue(prefs, hourProperty, hourValue);
            int startMinute = brivaLixFragment.reminderStartMinute;
            ReadWriteProperty minuteDelegate = LanreDorPrefs.startMinute;
            KProperty<Object> minuteProperty = properties[3];
            Integer minuteValue = startMinute;
            ((AbstractPref) minuteDelegate).setValue(prefs, minuteProperty, minuteValue);
            brivaLixFragment.updateReminderTimeTexts();
            // The reminder refresh runs only after both values are written.
            DrinkSettings.Companion.getInstance(brivaLixFragment.requireActivity()).getReminder().refresh();
            // The time is logged without zero padding, so hour 8 and minute 5 give 8:5.
            Analytics.logEvent(brivaLixFragment._mActivity, "drink_set_start", brivaLixFragment.reminderStartHour + ":" + brivaLixFragment.reminderStartMinute);
        }
    }

    @Override
    public final void onStyleChanged(TextStyle textStyle) {
        UnitSetActivity unitSetActivity = (UnitSetActivity) this.target;
        int initialValue = UnitSetActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(unitSetActivity, "this$0");
        // The dialog opens with the current unit whichever style changed. WeightUnitSetListener handles
        // the choice.
        UnitSetPickerDialog dialog = new UnitSetPickerDialog(unitSetActivity, HealthPrefs.getWeightUnit(), true);
        dialog.setOnDismissListener(new WeightUnitSetListener(unitSetActivity));
        dialog.show();
    }
}
