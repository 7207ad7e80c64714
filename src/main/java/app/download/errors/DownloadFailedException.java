package app.download.errors;

/**
 * The download failed; the message, when given, names the cause.
 */
public class DownloadFailedException extends Exception {
    public DownloadFailedException() {
    }

    public DownloadFailedException(String message) {
        super(message);
    }
}
