/*
 * Applies the sound-effects switch: a checked switch means sound on. The mute flag is kept both in
 * the static field of SoundEffects and in preferences under "sound_mute". Turning sound off also
 * stops current playback and disables the related controls, while turning it on re-enables them.
 */
package app.listener;

import android.widget.CompoundButton;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SoundSettingActivity;

import app.tts.SoundEffects;
import app.tts.SoundManager;
import app.tts.TtsManager;

public final class SoundMuteListener implements CompoundButton.OnCheckedChangeListener {
    public final SoundSettingActivity activity;

    public SoundMuteListener(SoundSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SoundSettingActivity activity = this.activity;
        SoundEffects soundEffects = SoundEffects.INSTANCE;
        // The stored value is the inverse of the switch, so true in "sound_mute" means the switch
        // is off.
        boolean muted = SoundEffects.soundMute = !checked;
        androidx.lifecycle.TtsSettings store = androidx.lifecycle.TtsSettings.INSTANCE;
        store.putBoolean(store.getPrefs(), "sound_mute", muted);
        if (!checked) {
            // Stopping effects and speaking a single space both reach audio engines that may fail.
            // The catch keeps that from stopping the controls from being disabled below.
            try {
                SoundManager.getInstance(activity).stopAll();
                TtsManager.getInstance(activity).speak(activity, " ", true, null);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            activity.disableSoundControls();
            return;
        }
        activity.enableSoundControls();
    }
}
