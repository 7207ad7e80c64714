package callback;

/**
 * Told when a sound has finished playing, with the name it was played under.
 */
public interface Callback {
    void onComplete(String name);
}
