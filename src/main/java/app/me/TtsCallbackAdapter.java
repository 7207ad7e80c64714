/*
 * Adapts two callbacks onto one stored target. onClick saves a drink-reminder interval picked from
 * the fragment's options, updates its text, refreshes the reminder and logs the choice. onReady
 * speaks the test-result tip through TtsManager and then clears the manager's pendingAction, so
 * each adapter that TtsSettingsClickListener installs speaks once.
 */
package app.me;

import zalledex.armworkoutformen.armexercises.R;

import kotlin.properties.ReadWriteProperty;
import app.brivalix.BrivaLixFragment;
import app.debug.DebugErrorCodeDialog;
import app.preferences.LanreDorPrefs;
import com.chibatching.kotpref.pref.AbstractPref;
import kotlin.reflect.KProperty;
import analytics.Analytics;
import app.tts.TtsManager;
import app.lanredor.DrinkSettings;

import com.zaldadex.workout.framework.feature.me.TTSSettingsActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two roles through one target. It is a BrivaLixFragment for the interval picker and a
 * TTSSettingsActivity for the pending TTS action; the wrong kind throws ClassCastException.
 */
public final class TtsCallbackAdapter implements TtsManager.PendingAction, DebugErrorCodeDialog.ErrorCodeListener {

    public final Object target;

    public TtsCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onClick(int index) {
        BrivaLixFragment brivaLixFragment = (BrivaLixFragment) this.target;
        int unit = BrivaLixFragment.UNIT_ML;
        Intrinsics.checkNotNullParameter(brivaLixFragment, "this$0");
        // Nothing is saved unless brivaLixFragment.isAdded() is true.
        if (brivaLixFragment.isAdded()) {
            // The index is kept on the fragment and selects an option in minutes, which is stored
            // in milliseconds. For example, 30 gives 30 * 60 * 1000 = 1800000.
            brivaLixFragment.intervalIndex = index;
            LanreDorPrefs prefs = LanreDorPrefs.INSTANCE;
            int intValue = brivaLixFragment.intervalOptions[index].intValue() * 60 * 1000;
            Objects.requireNonNull(prefs);
            ReadWriteProperty delegate = LanreDorPrefs.reminderInterval;
            // The kotpref delegate is called by hand with its KProperty from
            // LanreDorPrefs.properties, doing what assigning the Kotlin property would do.
            KProperty<Object> property = LanreDorPrefs.properties[6];
            Integer value = intValue;
            ((AbstractPref) delegate).setValue(prefs, property, value);
            brivaLixFragment.updateIntervalText();
            DrinkSettings.Companion.getInstance(brivaLixFragment.requireActivity()).getReminder().refresh();
            // The logged value is the option in minutes, not the stored milliseconds.
            Analytics.logEvent(brivaLixFragment._mActivity, "drink_set_interval", String.valueOf(brivaLixFragment.intervalOptions[brivaLixFragment.intervalIndex].intValue()));
        }
    }

    @Override
    public final void onReady() {
        TTSSettingsActivity tTSSettingsActivity = (TTSSettingsActivity) this.target;
        Intrinsics.checkNotNullParameter(tTSSettingsActivity, "this$0");
        TtsManager.getInstance(tTSSettingsActivity).speakText(tTSSettingsActivity.getString(R.string.test_result_tip));
        // Cleared after speaking, so TtsManager no longer holds this adapter as its pending
        // action.
        TtsManager.getInstance(tTSSettingsActivity).pendingAction = null;
    }
}
