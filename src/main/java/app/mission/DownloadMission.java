package app.mission;

import java.io.File;

/**
 * One file to download: where from (and from which backup server), where to, under which name in
 * the logs, and with how many connections.
 */
public class DownloadMission {
    public final String url;
    public final File file;
    public final String backupUrl;
    public final String fileName;
    public final int threadCount;

    public DownloadMission(String url, File file, String backupUrl, String fileName, int threadCount) {
        this.url = url;
        this.file = file;
        this.backupUrl = backupUrl;
        this.fileName = fileName;
        this.threadCount = threadCount;
    }

    /**
     * Bit 16 of mask leaves threadCount out: one connection is used.
     */
    public DownloadMission(String url, File file, String backupUrl, String fileName, int threadCount, int mask) {
        this(url, file, backupUrl, fileName, (mask & 16) != 0 ? 1 : threadCount);
    }
}
