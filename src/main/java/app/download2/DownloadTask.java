/*
 * Runs a download as three DownloadService steps, in order: prepare, start, finish.
 */
package app.download2;

import android.content.Context;

import app.lp.common.core.service.DownloadService;

public class DownloadTask implements Runnable {
    public final Context context;
    public final DownloadService service;

    public DownloadTask(DownloadService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            DownloadService.prepareDownload(this.service, this.context);
            DownloadService.startDownload(this.service, this.context);
            DownloadService.finishDownload(this.service, this.context);
        } catch (Exception e) {
            // If any step fails, the steps after it are skipped and the stack trace is printed,
            // not rethrown.
            e.printStackTrace();
        } finally {
            // Sent from finally, so the service handler gets message 0 after success or failure
            // alike.
            this.service.handler.sendEmptyMessage(0);
        }
    }
}
