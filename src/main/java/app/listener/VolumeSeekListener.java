/*
 * Handles the sound-effect volume bar. Touching the bar stops any sound and speech that is
 * playing. Releasing it turns the bar's progress into a volume by dividing by 100, keeps that in
 * SoundEffects and preferences, and plays effect 0 at the new level as a preview. Changes while
 * dragging are ignored, so only the final position is saved.
 */
package app.listener;

import android.widget.SeekBar;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SoundSettingActivity;

import app.tts.SoundEffects;
import app.tts.SoundManager;
import app.tts.TtsManager;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SoundSettingActivity activity;

    public VolumeSeekListener(SoundSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        SoundSettingActivity soundSettingActivity = this.activity;
        try {
            SoundManager.getInstance(soundSettingActivity).stopAll();
            // A single space is spoken with the interrupt flag true. Failures in either audio
            // engine are printed and do not stop the drag.
            TtsManager.getInstance(soundSettingActivity).speak(soundSettingActivity, " ", true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A missing seek bar counts as progress 0, which saves a volume of 0.
        float progress = seekBar != null ? seekBar.getProgress() : 0;
        // Float division keeps fractions, so a progress of 40 gives 0.4.
        float volume = progress / 100;

        SoundEffects soundEffects = SoundEffects.INSTANCE;

        SoundEffects.effectVolume = volume;

        androidx.lifecycle.TtsSettings store = androidx.lifecycle.TtsSettings.INSTANCE;
        store.putFloat(store.getPrefs(), "sound_effect_volume", volume);
        // The preview plays after the new volume is set, so it is heard at the level just chosen.
        SoundEffects.play(0);
    }
}
