package app.download.errors;

/**
 * The md5 of a downloaded file could not be computed.
 */
public class NullMd5Exception extends Exception {
    public NullMd5Exception(String message) {
        super(message);
    }
}
