/*
 * Next-button handler on the step-2 screen: it asks the host TTSNotFoundActivity to download voice
 * data and logs "click next".
 */
package app.tts.ui;

import android.view.View;

import app.tts.TtsInitializer;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step2NextClickListener implements View.OnClickListener {
    public final Step2Fragment fragment;

    public Step2NextClickListener(Step2Fragment step2Fragment) {
        this.fragment = step2Fragment;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity ttsActivity = this.fragment.getTtsActivity();
        // With no host activity, no download starts, but the event is still logged.
        if (ttsActivity != null) {
            ttsActivity.downloadVoiceData();
        }
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep2Fragment", "click next");
        }
    }
}
