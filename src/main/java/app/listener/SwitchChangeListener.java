/*
 * Handles two switches chosen by kind. Kind 0 saves the voice guidance setting and turns the voice
 * controls on or off to match. Any other kind saves the "further reminder" drink setting and logs
 * the change. Android also calls this listener when setChecked changes the state from code, so
 * restoring a switch that way writes the same value back and logs it again.
 */
package app.listener;

import android.widget.CompoundButton;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SoundSettingActivity;

import app.brivalix.BrivaLixFragment;
import support.BaseFragment;
import app.preferences.LanreDorPrefs;
import kotlin.properties.ReadWriteProperty;
import analytics.Analytics;

public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SwitchChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                SoundSettingActivity activity = (SoundSettingActivity) this.target;
                androidx.lifecycle.TtsSettings store = androidx.lifecycle.TtsSettings.INSTANCE;
                // The pref holds the inverse of the switch, so a checked switch stores false under
                // "voice_mute".
                store.putBoolean(store.getPrefs(), "voice_mute", !isChecked);
                if (isChecked) {
                    activity.enableVoiceControls();
                } else {
                    activity.disableVoiceControls();
                }
                return;
            }
            default: {
                // Here target is a BrivaLixFragment. The setting is saved before the event is
                // logged as "True" or "False".
                BaseFragment fragment = (BrivaLixFragment) this.target;
                LanreDorPrefs manager = LanreDorPrefs.INSTANCE;
                ((ReadWriteProperty) LanreDorPrefs.furtherReminder).setValue(manager,
                        LanreDorPrefs.properties[9], Boolean.valueOf(isChecked));
                Analytics.logEvent(fragment._mActivity, "drink_set_further_reminder", isChecked ? "True" : "False");
                return;
            }
        }
    }
}
