/*
 * Download-button handler on the step-2 waiting screen: it asks the host TTSNotFoundActivity to
 * download voice data and logs "click down".
 */
package app.tts.ui;

import android.view.View;

import app.tts.TtsInitializer;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step2WaitingDownloadClickListener implements View.OnClickListener {
    public final Step2WaitingFragment fragment;

    public Step2WaitingDownloadClickListener(Step2WaitingFragment step2WaitingFragment) {
        this.fragment = step2WaitingFragment;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity ttsActivity = this.fragment.getTtsActivity();
        // Step2WaitingTipClickListener takes the same action; only the logged event name differs,
        // so the two taps can be told apart.
        if (ttsActivity != null) {
            ttsActivity.downloadVoiceData();
        }
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep2WaitingFragment", "click down");
        }
    }
}
