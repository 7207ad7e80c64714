package app.download.errors;

/**
 * The download was cancelled.
 */
public class DownloadCanceledException extends Exception {
    public DownloadCanceledException() {
    }
}
