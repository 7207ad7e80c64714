package audio;

/**
 * Hears how a voice download and its unzip ended.
 */
public interface AudioCallback {
    /** The files are downloaded and unpacked. */
    void onSuccess();

    /** The download or the unzip failed. */
    void onError();
}
