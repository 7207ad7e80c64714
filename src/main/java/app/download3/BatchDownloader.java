/*
 * Starts a batch of downloads identified by a numeric id and reports per-file progress and a final
 * outcome through listeners held in CallbackRegistry. startDownload skips batches whose files all
 * exist, registers the caller's listener, and refuses to start an id already in runningTasks. It
 * then drops missions with repeated urls and merges one download chain per mission into a single
 * stream. Two atomic counters track successes and failures across the merged results; once they
 * account for every mission, the batch is reported as completed or failed and its id is removed
 * from runningTasks so it can run again.
 */
package app.download3;

import android.annotation.SuppressLint;

import app.backup.BackupFileHelper;

import kotlin.Lazy;

import app.download.errors.DownloadCanceledException;
import app.download.errors.TaskBusyException;

import app.selviren.VideoDownloadHelper;

import kotlin.LazyKt;

import app.listener.DownloadListener;

import app.mission.DownloadMission;
import app.mission.DownloadResult;

import io.reactivex.internal.observers.LambdaObserver;

import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.single.SingleToObservable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide singleton reached through getInstance; its only per-instance state is the map of
 * batches in progress.
 */
public final class BatchDownloader extends BackupFileHelper {
    public static final BatchDownloader Companion = null;
    /**
     * Created on the first getInstance call by BatchDownloaderInstanceFactory.
     */
    public static final Lazy instance$delegate = LazyKt.lazy(BatchDownloaderInstanceFactory.INSTANCE);
    /**
     * Maps a batch id to its deduplicated mission list while the batch runs; the presence of a key
     * is what blocks a second start.
     */
    public final Lazy runningTasks$delegate = LazyKt.lazy(BatchDownloaderMapFactory.INSTANCE);

    public BatchDownloader() {
    }

    public static final BatchDownloader getInstance() {
        return (BatchDownloader) instance$delegate.getValue();
    }

    /**
     * Synchronized, so listener registration and the running check happen atomically per call;
     * download results arrive later through the subscribed callbacks.
     */
    @SuppressLint({"CheckResult"})
    public final synchronized void startDownload(final long id, List<DownloadMission> missions, DownloadListener downloadListener, final String from) {
        // An empty list returns silently; the listener is neither registered nor called.
        if (missions.isEmpty()) {
            return;
        }
        Iterator<DownloadMission> it = missions.iterator();
        boolean allDownloaded = true;
        while (it.hasNext()) {
            DownloadMission mission = it.next();
            // A file counts as downloaded only if it exists and is non-empty; one miss is enough
            // to run the batch.
            if (!(mission.file.exists() && mission.file.length() > 0)) {
                allDownloaded = false;
            }
        }
        if (allDownloaded) {
            VideoDownloadHelper.logInfo("id=" + id + "的批量任务已经全部下载过了!");
            // With every file present, the listener gets onCompleted at once and is never stored
            // in the registry.
            if (downloadListener != null) {
                downloadListener.onCompleted(id);
                return;
            }
            return;
        }
        // The listener is stored before the running check, so calling again for an id that is
        // already running replaces its listener, and the new one receives the rest of that batch's
        // events.
        if (downloadListener != null) {
            CallbackRegistry callbackRegistry = CallbackRegistry.instance;
            synchronized (callbackRegistry) {
                callbackRegistry.getTaskMap().put(Long.valueOf(id), downloadListener);
            }
        }
        if (getRunningTasks().containsKey(Long.valueOf(id))) {
            VideoDownloadHelper.logInfo("id=" + id + "的批量任务已经在下载了!");
            return;
        }
        VideoDownloadHelper.logInfo("id=" + id + "的批量任务开始下载……");
        VideoDownloadHelper.reportEvent("批量任务开始下载_" + from, id + ", " + getLanguageTag());
        // Missions with the same url are downloaded only once
        HashSet seenUrls = new HashSet();
        ArrayList<DownloadMission> uniqueMissions = new ArrayList<>();
        for (DownloadMission mission : missions) {
            if (seenUrls.add(mission.url)) {
                uniqueMissions.add(mission);
            }
        }
        List<DownloadMission> list = uniqueMissions;
        // The id is marked running before any chain starts, and only the deduplicated list counts
        // toward size.
        getRunningTasks().put(Long.valueOf(id), list);
        final int size = list.size();
        // remainingCount falls only on success and failedCount rises only on failure; together
        // they tell how many results have arrived.
        final AtomicInteger remainingCount = new AtomicInteger(size);
        final AtomicInteger failedCount = new AtomicInteger(0);
        ArrayList streams = new ArrayList();
        for (DownloadMission downloadMission : list) {
            // DownloadManager builds each chain from the mission's primary url, target file,
            // backup url, name and thread count.
            Single downloadChain = DownloadManager.getInstance().createDownloadChain(downloadMission.url, downloadMission.file, downloadMission.backupUrl, downloadMission.fileName, downloadMission.threadCount, from);
            Observable stream;
            // Chains that convert themselves skip the SingleToObservable wrapper; either way each
            // chain yields one DownloadResult.
            if (downloadChain instanceof FuseToObservable) {
                stream = ((FuseToObservable) downloadChain).fuseToObservable();
            } else {
                stream = new SingleToObservable<>(downloadChain);
            }
            streams.add(stream);
        }
        // Results from all chains arrive in whatever order they finish; a stream error goes to the
        // second consumer and ends the whole batch.
        Observable.merge(streams).subscribe(new LambdaObserver<>(new Consumer<DownloadResult>() {
            @Override
            public final void accept(DownloadResult downloadResult) {
                if (downloadResult.success) {
                    VideoDownloadHelper.logInfo("批量任务(" + id + ")之>> " + downloadResult.source + "下载成功 @" + downloadResult.url + ' ' + downloadResult.fileName);
                    int remainingAfterSuccess = remainingCount.decrementAndGet();
                    // Counts the results handled so far. Example: with size 4, one earlier success
                    // and one earlier failure, this success drops remaining to 2, so finished is 1
                    // + (4 - 2) = 3 of 4.
                    int finished = failedCount.get() + (size - remainingAfterSuccess);
                    CallbackRegistry callbackRegistry2 = CallbackRegistry.instance;
                    long taskId = id;
                    // The url is cut at the first "?retry=" so that listeners keyed by the plain
                    // url are found; a url without that marker is kept whole.
                    String fbUrl = downloadResult.url.split("\\?retry=")[0];
                    String fileName = downloadResult.fileName;
                    synchronized (callbackRegistry2) {
                        DownloadListener downloadListener2 = callbackRegistry2.getTaskMap().get(Long.valueOf(taskId));
                        if (downloadListener2 != null) {
                            downloadListener2.onProgress(taskId, fbUrl, fileName, finished, size);
                        }
                        // Url listeners for this file get onSuccess and are then removed, under
                        // the same lock as the task map lookup.
                        callbackRegistry2.notifyProgress(fbUrl, fileName);
                    }
                } else {
                    Throwable error = downloadResult.error;
                    // A busy result is counted as a failure, so the batch still reaches the
                    // completion check below.
                    if (error instanceof TaskBusyException) {
                        VideoDownloadHelper.logInfo("批量任务(" + id + ")之>> " + downloadResult.source + "任务繁忙 @" + downloadResult.url + ' ' + downloadResult.fileName);
                    }
                    // Busy, canceled and other failures all count alike; only the log line
                    // differs.
                    failedCount.incrementAndGet();
                    if (error instanceof DownloadCanceledException) {
                        VideoDownloadHelper.logInfo("批量任务(" + id + ")之>> " + downloadResult.source + "下载取消 @" + downloadResult.url + ' ' + downloadResult.fileName);
                    } else {
                        StringBuilder message = new StringBuilder("批量任务(");
                        message.append(id);
                        message.append(")之>> ");
                        message.append(downloadResult.source);
                        message.append("下载失败 @");
                        message.append(downloadResult.url);
                        message.append(' ');
                        message.append(downloadResult.fileName);
                        VideoDownloadHelper.logErrorMessage(message.toString(), null, 2);
                    }
                }
                int remaining = remainingCount.get();
                int failed = failedCount.get();
                // size - remaining is the success count, so the batch ends once successes plus
                // failures reach size. Example: size 3 with two successes and one failure gives 3
                // - 1 + 1 = 3.
                if (size - remaining + failed >= size) {
                    // Only a fully successful batch removes its listener from the task map after
                    // onCompleted; a batch with failures calls onFailed and leaves the listener
                    // registered.
                    if (failed == 0) {
                        VideoDownloadHelper.logInfo("批量任务(" + id + ")全部下载成功!");
                        VideoDownloadHelper.reportEvent("批量任务下载成功_" + from, id + ", " + BatchDownloader.this.getLanguageTag());
                        CallbackRegistry callbackRegistry3 = CallbackRegistry.instance;
                        long taskId = id;
                        synchronized (callbackRegistry3) {
                            DownloadListener downloadListener3 = callbackRegistry3.getTaskMap().get(Long.valueOf(taskId));
                            if (downloadListener3 != null) {
                                downloadListener3.onCompleted(taskId);
                                callbackRegistry3.getTaskMap().remove(Long.valueOf(taskId));
                            }
                        }
                    } else {
                        StringBuilder summary = new StringBuilder("批量任务(");
                        summary.append(id);
                        summary.append(") ");
                        // size - failed is the success count reported in the summary.
                        summary.append(size - failed);
                        summary.append("个下载成功，");
                        summary.append(failed);
                        summary.append("个出错或取消!");
                        String string = summary.toString();
                        VideoDownloadHelper.logErrorMessage(string, null, 2);
                        VideoDownloadHelper.reportEvent("批量任务下载失败_" + from, id + ", " + BatchDownloader.this.getLanguageTag() + ", " + failed + "个出错或取消!");
                        CallbackRegistry.instance.notifyFailure(id, string);
                    }
                    // Clearing the id lets a later startDownload for the same id run again.
                    BatchDownloader.this.getRunningTasks().remove(Long.valueOf(id));
                }
            }
        }, new Consumer<Throwable>() {
            // A stream error aborts the batch: the listener gets onFailed with an empty message,
            // and the id leaves runningTasks regardless of any results that already arrived.
            @Override
            public final void accept(Throwable throwable) {
                StringBuilder message = new StringBuilder();
                message.append("批量任务(");
                message.append(id);
                message.append(")下载出错了");
                VideoDownloadHelper.logError(message.toString(), throwable);
                VideoDownloadHelper.reportEvent("批量任务下载失败_" + from, id + ", " + BatchDownloader.this.getLanguageTag() + ", " + ("错误(" + (throwable != null ? throwable.getMessage() : null) + ')'));
                VideoDownloadHelper.reportError(throwable);
                CallbackRegistry.instance.notifyFailure(id, "");
                BatchDownloader.this.getRunningTasks().remove(Long.valueOf(id));
            }
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Constructor used by the lazy singleton factory; the marker argument is ignored.
     */
    public BatchDownloader(DefaultConstructorMarker marker) {
    }

    /**
     * Returns the lazily created concurrent map, which the first call creates.
     */
    public final ConcurrentHashMap<Long, List<DownloadMission>> getRunningTasks() {
        return (ConcurrentHashMap) this.runningTasks$delegate.getValue();
    }
}
