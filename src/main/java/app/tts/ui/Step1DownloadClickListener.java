/*
 * Download-button handler on the first step: it asks the host TTSNotFoundActivity to download the
 * TTS engine and logs "click download".
 */
package app.tts.ui;

import android.view.View;

import app.tts.TtsInitializer;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step1DownloadClickListener implements View.OnClickListener {
    public final Step1Fragment fragment;

    public Step1DownloadClickListener(Step1Fragment step1Fragment) {
        this.fragment = step1Fragment;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity ttsActivity = this.fragment.getTtsActivity();
        // A fragment with no host activity skips the download; the event is logged either way.
        if (ttsActivity != null) {
            ttsActivity.downloadTtsEngine();
        }
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep1Fragment", "click download");
        }
    }
}
