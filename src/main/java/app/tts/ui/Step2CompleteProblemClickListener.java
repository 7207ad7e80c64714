/*
 * Logs "click has problem" and does nothing else; since it holds no state, Step2CompleteFragment
 * attaches the shared static INSTANCE.
 */
package app.tts.ui;

import android.view.View;

import app.tts.TtsInitializer;

public final class Step2CompleteProblemClickListener implements View.OnClickListener {
    public static final Step2CompleteProblemClickListener INSTANCE = new Step2CompleteProblemClickListener();

    @Override
    public final void onClick(View view) {
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep2CompleteFragment", "click has problem");
        }
    }

    public Step2CompleteProblemClickListener() {
    }
}
