package app.tts;

/**
 * Told when TtsManager has finished speaking a text (or could not speak it).
 */
public interface UtteranceCallback {

    void onFinished(String utteranceId);
}
