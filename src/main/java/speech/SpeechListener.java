package speech;

/**
 * Told when a spoken text has finished, with that text: the session voice's callback.Callback
 * under the name the action screen uses.
 */
public interface SpeechListener extends callback.Callback {
}
