package speech;

/**
 * Told when the text-to-speech engine has finished speaking a text, with that text. It is the
 * session voice's callback.Callback under the speakers' name.
 */
public interface Callback extends callback.Callback {
    void onSpeechDone(String text);

    @Override
    default void onComplete(String name) {
        onSpeechDone(name);
    }
}
