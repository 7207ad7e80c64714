package app.tts;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.lifecycle.TtsSettings;

class VoiceDataDownloadClickListener implements DialogInterface.OnClickListener {
    public final DownloadPrompt prompt;

    public VoiceDataDownloadClickListener(DownloadPrompt prompt) {
        this.prompt = prompt;
    }

    /**
     * Opens the current engine's voice-data installer; for the Samsung engine it also calls
     * TtsSettings.INSTANCE.setVoiceConfig with an empty string.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TtsManager.openVoiceDataInstall(prompt.activity);
        if (TextUtils.equals(prompt.engineName, "com.samsung.SMT")) {
            TtsSettings.INSTANCE.setVoiceConfig("");
        }
    }
}
