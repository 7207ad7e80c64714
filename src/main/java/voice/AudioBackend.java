package voice;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import androidx.lifecycle.TtsSettings;

import app.audio.player.SoundPlayer;
import app.tts.TtsInitializer;
import app.tts.TtsManager;
import app.tts.UtteranceCallback;

import callback.Callback;

/**
 * The voice of the workout session (BackupHelper.backend). This base speaks through the phone's
 * text-to-speech engine (TtsManager); download.FileDownloader plays the downloaded voice clips
 * instead while they are ready. Its callers name the same steps three ways: SoundPlayer's
 * (BackupHelper.show), the speakers' (speak, shouldSpeak, isSpeaking, isRepeatedExecution) and
 * FileDownloader's (download, isCached, isAllowed); each step is written once.
 */
public class AudioBackend implements SoundPlayer {

    /**
     * True while this base (the text-to-speech engine) does the speaking.
     */
    public boolean isAllowed() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return isAllowed();
    }

    public boolean isRepeatedExecution() {
        return isAvailable();
    }

    /**
     * True when the voice is off: all sound muted, the voice muted, or the "speaker_mute"
     * setting on. Callers speak only when this is false.
     */
    public boolean isCached(Context context) {
        if (TtsInitializer.isAllSoundMuted() || TtsInitializer.isVoiceMuted()) {
            return true;
        }
        SharedPreferences preferences = TtsSettings.INSTANCE.getPrefs();
        return preferences != null && preferences.getBoolean("speaker_mute", false);
    }

    @Override
    public boolean isEnabled(Context context) {
        return isCached(context);
    }

    public boolean isSpeaking(Context context) {
        return isEnabled(context);
    }

    /**
     * A text is played only when it is not empty and the voice is on.
     */
    @Override
    public boolean tryPlay(Context context, String text, boolean force) {
        return !TextUtils.isEmpty(text) && !isEnabled(context);
    }

    public boolean shouldSpeak(Context context, String text, boolean force) {
        return tryPlay(context, text, force);
    }

    /**
     * Speaks text, flushing what is queued when flush is set. The callback gets the text, in
     * lower case, once it has been spoken.
     */
    public void download(Context context, String text, boolean flush, final Callback callback, boolean force) {
        TtsManager.getInstance(context).speak(context, text, flush, new UtteranceCallback() {
            @Override
            public void onFinished(String utteranceId) {
                if (callback != null) {
                    callback.onComplete(utteranceId);
                }
            }
        });
    }

    @Override
    public void play(Context context, String text, boolean flush, Callback callback, boolean force) {
        download(context, text, flush, callback, force);
    }

    public void speak(Context context, String text, boolean flush, speech.Callback callback, boolean force) {
        play(context, text, flush, callback, force);
    }

    /**
     * Stops what is being spoken.
     */
    @Override
    public void release(Context context) {
        TextToSpeech tts = TtsManager.getInstance(context).tts;
        if (tts != null) {
            tts.stop();
        }
    }
}
