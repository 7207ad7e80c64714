package callbacks;

/**
 * Told once the TTS engine that TtsInitializer set up is ready.
 */
public interface InitCallback {

    void onInit();
}
