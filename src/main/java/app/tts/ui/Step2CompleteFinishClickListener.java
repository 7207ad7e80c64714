/*
 * Finish-button handler on the finished step-2 screen: it closes the host TTSNotFoundActivity with
 * onBackPressed and logs "click finish".
 */
package app.tts.ui;

import android.view.View;

import app.tts.TtsInitializer;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step2CompleteFinishClickListener implements View.OnClickListener {
    public final Step2CompleteFragment fragment;

    public Step2CompleteFinishClickListener(Step2CompleteFragment step2CompleteFragment) {
        this.fragment = step2CompleteFragment;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity ttsActivity = this.fragment.getTtsActivity();
        // Without a host activity, nothing is closed, but the event is still logged.
        if (ttsActivity != null) {
            ttsActivity.onBackPressed();
        }
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep2CompleteFragment", "click finish");
        }
    }
}
