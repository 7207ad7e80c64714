package listener;

import android.text.TextUtils;
import android.widget.SeekBar;

import androidx.lifecycle.TtsSettings;

import app.tts.SoundManager;
import app.tts.TtsInitializer;
import app.tts.TtsManager;
import app.tts.TtsState;
import zalledex.armworkoutformen.armexercises.R;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.SoundSettingActivity;

/**
 * The voice volume bar of the sound settings: dragging silences playback, and letting go stores
 * the new volume (progress 75 gives 0.75) and speaks a sample at it, as the workout settings'
 * voice slider does.
 */
public final class VoiceSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final SoundSettingActivity activity;

    public VoiceSeekListener(SoundSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        try {
            SoundManager.getInstance(activity).stopAll();
            TtsManager.getInstance(activity).speak(activity, " ", true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        float volume = (seekBar != null ? seekBar.getProgress() : 0) / 100f;
        TtsManager.speechVolume = volume;
        TtsSettings prefs = TtsSettings.INSTANCE;
        prefs.putFloat(prefs.getPrefs(), "tts_voice_volume", volume);
        if (TtsInitializer.isAllSoundMuted() || TtsInitializer.isVoiceMuted() || prefs.getPrefs() != null && prefs.getPrefs().getBoolean("speaker_mute", false)) {
            return;
        }
        String sample = activity.getString(R.string.test_result_tip);
        if (!TextUtils.isEmpty(sample)) {
            sample = sample.replace("/", "_");
        }
        if (TtsState.getInstance().canUseTts(activity)) {
            TtsManager.getInstance(activity).speak(activity, sample, true, null);
        } else {
            TtsManager.getInstance(activity).engineChosen = true;
            TtsManager.getInstance(activity).getOrInitTts();
        }
    }
}
