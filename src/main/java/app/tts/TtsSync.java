package app.tts;

/**
 * Monitor that the TTS dialog work synchronizes on.
 */
final class TtsSync {

    private TtsSync() {
    }
}
