/*
 * Test-button handler on the finished step-2 screen: it speaks the ttslib_test_result_tip string
 * through TtsManager, using the host activity as context, and logs "click test".
 */
package app.tts.ui;

import android.app.Activity;
import android.view.View;

import app.tts.TtsInitializer;
import app.tts.TtsManager;
import zalledex.armworkoutformen.armexercises.R;

public final class Step2CompleteTestClickListener implements View.OnClickListener {
    public final Step2CompleteFragment fragment;

    public Step2CompleteTestClickListener(Step2CompleteFragment step2CompleteFragment) {
        this.fragment = step2CompleteFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity ttsActivity = this.fragment.getTtsActivity();
        // Speech needs the host activity both for the TtsManager instance and for the string
        // lookup. It is skipped when the fragment is detached; the event is logged either way.
        if (ttsActivity != null) {
            TtsManager.getInstance(ttsActivity).speakWithCallback(ttsActivity.getString(R.string.ttslib_test_result_tip), false, null);
        }
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep2CompleteFragment", "click test");
        }
    }
}
