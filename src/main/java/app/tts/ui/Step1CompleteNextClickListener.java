/*
 * Next-button handler for the finished step-1 screen: it sets the host TTSNotFoundActivity's
 * currentStep to 4, asks the activity to show that step, then logs "click btn".
 */
package app.tts.ui;

import android.view.View;

import app.tts.TtsInitializer;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step1CompleteNextClickListener implements View.OnClickListener {
    public final Step1CompleteFragment fragment;

    public Step1CompleteNextClickListener(Step1CompleteFragment step1CompleteFragment) {
        this.fragment = step1CompleteFragment;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity ttsActivity = this.fragment.getTtsActivity();
        // Without a host activity, the step is left unchanged, but the click is still logged.
        if (ttsActivity != null) {
            // currentStep is written before showCurrentStep, so the display call sees the new
            // value.
            ttsActivity.currentStep = 4;
            ttsActivity.showCurrentStep();
        }
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundStep1CompleteFragment", "click btn");
        }
    }
}
