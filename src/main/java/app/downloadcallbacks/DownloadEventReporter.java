package app.downloadcallbacks;

/**
 * Receives the download library's errors and events, for the app to record.
 */
public interface DownloadEventReporter {
    void reportError(Throwable e);

    void reportEvent(String title, String detail);
}
