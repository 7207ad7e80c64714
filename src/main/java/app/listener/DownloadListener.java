package app.listener;

/**
 * Hears a batch of downloads started by BatchDownloader, keyed by the batch id.
 */
public interface DownloadListener {
    /** Every file of the batch is there. */
    void onCompleted(long id);

    /** One more file arrived: finished of total files are done. */
    void onProgress(long id, String url, String fileName, int finished, int total);

    /** The batch ended with files missing. */
    void onFailed(long id, String message);
}
