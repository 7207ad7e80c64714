/*
 * Handles the "no matter" tap on the first step: it saves ignore_no_tts_guide = true through
 * TtsSettings, closes the host activity with onBackPressed and logs the click.
 */
package app.tts.ui;

import android.view.View;

import androidx.lifecycle.TtsSettings;

import app.tts.TtsInitializer;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step1IgnoreClickListener implements View.OnClickListener {
    public final Step1Fragment fragment;

    public Step1IgnoreClickListener(Step1Fragment step1Fragment) {
        this.fragment = step1Fragment;
    }

    @Override
    public final void onClick(View view) {
        TtsSettings instance = TtsSettings.INSTANCE;
        // The flag is written before the host check, so it is saved even when the fragment has no
        // activity to close.
        instance.putBoolean(instance.getPrefs(), "ignore_no_tts_guide", true);
        TTSNotFoundActivity ttsActivity = this.fragment.getTtsActivity();
        if (ttsActivity != null) {
            ttsActivity.onBackPressed();
        }
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep1Fragment", "click no matter");
        }
    }
}
