package app.listener;

/**
 * Hears the download of one url started by DownloadManager.
 */
public interface UrlDownloadListener {
    /** The file is downloaded. */
    void onSuccess(String url, String fileName);

    /** The download failed. */
    void onError(String url, String fileName, String message);

    /** percent of the file is downloaded. */
    void onProgress(String url, int percent);
}
