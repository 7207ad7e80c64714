/*
 * Runs one download from a backup url as an RxJava Single. subscribe builds an OkDownload task
 * that writes into the target file's directory under a backup temp file name, then enqueues it on
 * the shared listener manager from sourceConfig. The listener stores the expected byte count when
 * the connection opens and, at task end, turns the end cause into a DownloadResult. Every outcome,
 * failures included, is delivered through onSuccess, so subscribers tell success from failure by
 * the result's flag and error rather than by an error signal.
 */
package app.download3;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import app.download.errors.DownloadCanceledException;
import app.download.errors.DownloadFailedException;
import app.download.errors.TaskBusyException;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.UnifiedListenerManager;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import app.selviren.VideoDownloadHelper;

import app.mission.DownloadResult;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.text.StringsKt;

import java.io.File;

/**
 * Single source for one backup download; all settings are fixed at construction and each
 * subscription starts a new task.
 */
public final class BackupDownloadTask<T> implements SingleOnSubscribe<DownloadResult> {
    public final DownloadManager sourceConfig;
    public final String url;
    public final File targetFile;
    public final int threadCount;
    public final String taskName;
    public final String fileName;
    /**
     * Suffix appended to the reported success and failure event names.
     */
    public final String tag;

    /**
     * Nothing is downloaded until a subscriber arrives; the emitter is captured by the listener,
     * which is the only place a result is emitted.
     */
    @Override
    public final void subscribe(final SingleEmitter<DownloadResult> emitter) {
        String url = this.url;
        File parentFile = this.targetFile.getParentFile();
        Uri uri = Uri.fromFile(parentFile);
        // Only the name of the temp file is used; the directory comes from targetFile's parent, so
        // the download is written next to the target file.
        String name = sourceConfig.createBackupTempFile(this.targetFile).getName();
        int threadCount = this.threadCount;
        DownloadTask downloadTask = new DownloadTask(url, uri, threadCount, 4096, 16384, 65536, 2000, true, 3000, null, name, true, false, null, null,
                null);
        DownloadListener1 listener = new DownloadListener1() {
            @Override
            public void connected(DownloadTask task, int threadIndex, long length, long newBytesExpected) {
                // Tag 0 keeps the expected length for the block-info check in onTaskEnd
                task.addTag(0, newBytesExpected);
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause result, Exception e, Listener1Assist.Listener1Model stats) {
                // A normal completion reports a success event and emits a successful result tagged
                // with the backup source.
                if (result == EndCause.COMPLETED) {
                    String taskName = BackupDownloadTask.this.taskName;
                    String fileName = BackupDownloadTask.this.fileName;
                    DownloadResult completed = new DownloadResult(true, taskName, task, null, "backup", fileName, 8);
                    VideoDownloadHelper.reportEvent("备份服务器下载成功_" + BackupDownloadTask.this.tag, BackupDownloadTask.this.url);
                    emitter.onSuccess(completed);
                    return;
                }
                // If connected never ran, tag 0 is absent and the special case below is skipped.
                Object tagValue = task.getTag(0);
                Long expectedLength = (Long) (!(tagValue instanceof Long) ? null : tagValue);
                String message = e != null ? e.getMessage() : null;
                // A block-info offset error on a file of the expected length is treated as success
                if (expectedLength != null && message != null
                        && StringsKt.contains(message, "The current offset on block-info isn't update correct", false)) {
                    File file = task.getFile();
                    // The two values are compared as boxed Longs, and a missing file yields null,
                    // which never matches. Example: an expected length of 1048576 and a file of
                    // 1048576 bytes on disk emit success despite the error.
                    if (Intrinsics.areEqual(expectedLength, file != null ? Long.valueOf(file.length()) : null)) {
                        VideoDownloadHelper.logErrorMessage(BackupDownloadTask.this.taskName + " backup服务器下载 特殊情况失败，按成功来处理", null, 2);
                        VideoDownloadHelper.reportEvent("备份服务器下载成功_" + BackupDownloadTask.this.tag, BackupDownloadTask.this.url);
                        emitter.onSuccess(new DownloadResult(true, BackupDownloadTask.this.taskName, task, null, "backup", BackupDownloadTask.this.fileName, 8));
                        return;
                    }
                }
                // Cancel and busy outcomes are only logged, while other causes are also reported
                // as an event and an error before being mapped to an exception type.
                Exception error;
                if (result == EndCause.CANCELED) {
                    String prefix = BackupDownloadTask.this.taskName + " backup服务器下载取消, " + result + ", ";
                    Object printed = null;
                    if (e != null) {
                        e.printStackTrace();
                        printed = Unit.INSTANCE;
                    }
                    VideoDownloadHelper.logInfo(prefix + printed);
                    // Distinct exception types let the batch caller log a cancel differently from
                    // a failure.
                    error = new DownloadCanceledException();
                } else if (result == EndCause.SAME_TASK_BUSY) {
                    String prefix = BackupDownloadTask.this.taskName + " backup服务器下载SAME_TASK_BUSY, ";
                    Object printed = null;
                    if (e != null) {
                        e.printStackTrace();
                        printed = Unit.INSTANCE;
                    }
                    VideoDownloadHelper.logInfo(prefix + printed);
                    error = new TaskBusyException();
                } else {
                    String prefix = BackupDownloadTask.this.taskName + " backup服务器下载失败, " + result + ", ";
                    Unit printed;
                    if (e != null) {
                        e.printStackTrace();
                        printed = Unit.INSTANCE;
                    } else {
                        printed = null;
                    }
                    VideoDownloadHelper.logErrorMessage(prefix + printed, null, 2);
                    VideoDownloadHelper.reportEvent("备份服务器下载失败_" + BackupDownloadTask.this.tag, BackupDownloadTask.this.url);
                    VideoDownloadHelper.reportError(new Exception(BackupDownloadTask.this.taskName + " backup服务器下载失败_" + BackupDownloadTask.this.tag + ", " + result + ", " + (e != null ? e.getMessage() : null)));
                    // The end cause's name becomes the failure message, for example ERROR or
                    // FILE_BUSY.
                    error = new DownloadFailedException(result.name());
                }
                String taskName = BackupDownloadTask.this.taskName;
                String fileName = BackupDownloadTask.this.fileName;
                // Failures are still emitted through onSuccess, with success false and the chosen
                // exception, so the Single itself does not error on this path.
                DownloadResult failedResult = new DownloadResult(false, taskName, task, error, null, fileName, 16);
                emitter.onSuccess(failedResult);
            }

            // Retry, progress and start events are ignored; only connection and end events affect
            // the result.
            @Override
            public void retry(DownloadTask task, ResumeFailedCause p1) {
            }

            @Override
            public void progress(DownloadTask task, long totalBytesExpected, long oldBytesExpected) {
            }

            @Override
            public void taskStart(DownloadTask task, Listener1Assist.Listener1Model stats) {
            }
        };
        ((UnifiedListenerManager) sourceConfig.runner.getValue()).enqueueTaskWithUnifiedListener(downloadTask, listener);
    }

    /**
     * Stores the arguments unchanged with no validation, so a null targetFile fails only when
     * subscribe reads it.
     */
    public BackupDownloadTask(DownloadManager sourceConfig, String url, File targetFile, int threadCount, String taskName, String fileName, String tag) {
        this.sourceConfig = sourceConfig;
        this.url = url;
        this.targetFile = targetFile;
        this.threadCount = threadCount;
        this.taskName = taskName;
        this.fileName = fileName;
        this.tag = tag;
    }
}
