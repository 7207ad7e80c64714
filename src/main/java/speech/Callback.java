package speech;

/**
 * Told when the text-to-speech engine has finished speaking a text, with that text.
 */
public interface Callback {
    void onSpeechDone(String text);
}
