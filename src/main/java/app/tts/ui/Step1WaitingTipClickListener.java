/*
 * Handles taps on the step-1 waiting tip text: it asks the host TTSNotFoundActivity to download
 * the TTS engine and logs "click down tip".
 */
package app.tts.ui;

import android.view.View;

import app.tts.TtsInitializer;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step1WaitingTipClickListener implements View.OnClickListener {
    public final Step1WaitingFragment fragment;

    public Step1WaitingTipClickListener(Step1WaitingFragment step1WaitingFragment) {
        this.fragment = step1WaitingFragment;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity ttsActivity = this.fragment.getTtsActivity();
        // The download is skipped when the fragment has no host activity; the event name differs
        // from the download button's "click down".
        if (ttsActivity != null) {
            ttsActivity.downloadTtsEngine();
        }
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep1WaitingFragment", "click down tip");
        }
    }
}
