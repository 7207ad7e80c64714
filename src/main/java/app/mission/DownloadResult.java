package app.mission;

import com.liulishuo.okdownload.DownloadTask;

/**
 * The outcome of one download. A failure is a result too, with success false and the error.
 * source says which server gave the file ("main" or "backup").
 */
public class DownloadResult {
    public final boolean success;
    public final String url;
    public final DownloadTask task;
    public final Exception error;
    public final String source;
    public final String fileName;

    public DownloadResult(boolean success, String url, DownloadTask task, Exception error, String source, String fileName) {
        this.success = success;
        this.url = url;
        this.task = task;
        this.error = error;
        this.source = source;
        this.fileName = fileName;
    }

    /**
     * Bit 8 of mask leaves error out and bit 16 leaves source out: each is then null.
     */
    public DownloadResult(boolean success, String url, DownloadTask task, Exception error, String source, String fileName, int mask) {
        this(success, url, task, (mask & 8) != 0 ? null : error, (mask & 16) != 0 ? null : source, fileName);
    }
}
