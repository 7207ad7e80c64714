/*
 * Gathers three callbacks that share one untyped target, and each callback casts the target to a
 * different class. onTimeSet stores a drink reminder end time, saves it, reschedules the reminder
 * and logs it. onResult, from the ad loader, either plays the result sound now or flags it for
 * later. onStyleChanged opens the height-unit picker. An instance only works for the callback
 * whose class matches its target, because a mismatch throws when the callback runs.
 */
package app.listener;

import adloader.AdLoader;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseResultActivity;
import com.zaldadex.workout.framework.feature.me.UnitSetActivity;
import com.zaldadex.workout.lanredor.dialog.TimePickerAlertDialog;
import app.lanredor.DrinkSettings;
import app.brivalix.BrivaLixFragment;
import health.HealthPrefs;
import app.me.UnitSetListener;
import app.preferences.LanreDorPrefs;
import kotlin.properties.ReadWriteProperty;
import app.text.style.StyleListener;
import app.text.style.TextStyle;
import analytics.Analytics;
import app.dialog3.UnitSetPickerDialog;

/**
 * The target type depends on the method called: BrivaLixFragment for onTimeSet,
 * ExerciseResultActivity for onSplashShown, UnitSetActivity for onStyleChanged.
 */
public final class ActivityCallbacks implements AdLoader.LoadResultCallback, StyleListener, TimePickerAlertDialog.OnTimeSetListener {
    public final Object target;

    public ActivityCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        BrivaLixFragment fragment = (BrivaLixFragment) this.target;
        // The fragment may have left its activity by the time the picker reports a time, and
        // requireContext would then throw, so nothing is saved in that case.
        if (fragment.isAdded()) {
            // The fields are set first because the steps below read the minute back from the
            // fragment and the text refresh depends on the new values.
            fragment.reminderEndHour = hour;
            fragment.reminderEndMinute = minute;

            LanreDorPrefs manager = LanreDorPrefs.INSTANCE;

            ((ReadWriteProperty) LanreDorPrefs.endHour).setValue(manager,
                    LanreDorPrefs.properties[4], Integer.valueOf(hour));

            ((ReadWriteProperty) LanreDorPrefs.endMinute).setValue(manager,
                    LanreDorPrefs.properties[5], Integer.valueOf(fragment.reminderEndMinute));

            fragment.updateReminderTimeTexts();

            // Rescheduling runs after both preference writes so the reminder is built from the new
            // end time.
            DrinkSettings.get(fragment.requireContext().getApplicationContext()).getReminder().schedule();

            // Hour and minute are joined without zero padding, so 21 and 5 are logged as "21:5".
            Analytics.logEvent(fragment.getActivity(), "drink_set_end", fragment.reminderEndHour + ":" + fragment.reminderEndMinute);
        }
    }

    @Override
    public void onResult(boolean isClosed) {
        ExerciseResultActivity activity = (ExerciseResultActivity) this.target;
        // When the ad was not closed the sound plays at once. Otherwise the activity only gets a
        // flag and decides later when to play it.
        if (!isClosed) {
            activity.playSound();
        } else {
            activity.shouldPlaySound = true;
        }
    }

    @Override
    public void onStyleChanged(TextStyle textStyle) {
        UnitSetActivity activity = (UnitSetActivity) this.target;
        // The picker opens on the saved height unit. UnitSetListener, set as the dismiss listener,
        // handles what happens after it closes.
        UnitSetPickerDialog dialog = new UnitSetPickerDialog(activity, HealthPrefs.getHeightUnit(), false);
        dialog.setOnDismissListener(new UnitSetListener(activity));
        dialog.show();
    }
}
