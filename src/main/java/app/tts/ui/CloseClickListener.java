/*
 * Close-button handler for TTSNotFoundActivity: it reports "click close" to the TtsInitializer log
 * listener if one is registered, then calls the activity's onBackPressed.
 */
package app.tts.ui;

import android.view.View;

import app.tts.TtsInitializer;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final TTSNotFoundActivity activity;

    public CloseClickListener(TTSNotFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TtsInitializer.TtsLogListener ttsLogListener = TtsInitializer.TtsInstanceHolder.INSTANCE.listener;
        // The log listener is optional; with none registered, the click still closes the screen.
        if (ttsLogListener != null) {
            ttsLogListener.onEvent("TTSNotFoundActivity", "click close");
        }
        this.activity.onBackPressed();
    }
}
