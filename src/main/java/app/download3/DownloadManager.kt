/*
 * Downloads a file from a main URL, falls back to a status value when the file already exists or
 * there is no network, and then hands a `DownloadResult` to listeners registered per URL.
 * `download` registers the caller's listener in `CallbackRegistry` and skips the work if the same
 * task is already pending or running. Otherwise it subscribes to the Single built by
 * `createDownloadChain`. That chain runs `ExistCheck` on the main thread and then picks one
 * branch: an existing file, no network, a backup task or `MainServerTask`. It retries once on an
 * md5 mismatch, runs `FeedbackReporter` on a five-thread pool, and delivers the result on the main
 * thread to `CompleteCallback` or `ErrorCallback`.
 */
package app.download3

import android.annotation.SuppressLint
import android.net.Uri
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import androidx.appcompat.widget.AccountHelper
import app.backup.AppContextHolder
import app.backup.BackupFileHelper
import app.selviren.VideoDownloadHelper
import app.download.errors.NullMd5Exception
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.UnifiedListenerManager
import com.liulishuo.okdownload.core.exception.ServerCanceledException
import com.google.android.gms.internal.ads.StatusBarUtils
import app.download.errors.DownloadFailedException
import com.google.android.gms.internal.ads.AdLogger
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.sync2.BackupException
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import app.permission.guide.GuideConfigProvider
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleJust
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.schedulers.ExecutorScheduler
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import org.json.JSONArray
import org.json.JSONObject
import app.download.errors.TaskBusyException
import app.download.errors.DownloadCanceledException
import app.download.errors.Md5MismatchException
import app.download.errors.NetworkException
import app.listener.UrlDownloadListener
import app.mission.DownloadResult
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.concurrent.Executors

/**
 * Singleton with a private constructor. `createFeedbackTempFile` and `createBackupTempFile` come
 * from `BackupFileHelper`, and both the dedup check in `download` and the task file name in
 * `MainServerTask` depend on them producing the same file for the same target.
 */
class DownloadManager private constructor() : BackupFileHelper() {
    /**
     * The pool is created on first use in `createDownloadChain`. `FeedbackReporter` runs on it, so
     * its file copy and blocking HTTP POST stay off the main thread.
     */
    private val executorLazy = lazy { Executors.newFixedThreadPool(5) }
    @JvmField
    val runner = lazy { UnifiedListenerManager() }

    companion object {
        /**
         * A Kotlin `lazy` with the default synchronized mode, so concurrent first calls to
         * `instance` still create only one manager.
         */
        private val instanceLazy = lazy { DownloadManager() }
        @JvmStatic
        val instance: DownloadManager
            get() = instanceLazy.value
    }

    /**
     * The copy that the downloader itself wrote for downloadFile (tempfb_ beside it). It stays after
     * downloadFile is unpacked and deleted, so its md5 is the one that was downloaded.
     */
    fun getDownloadedFile(downloadFile: File): File = createFeedbackTempFile(downloadFile)

    /**
     * `CheckResult` is suppressed because the Disposable from `subscribe` is not kept. A started
     * chain therefore cannot be disposed from this class.
     */
    @SuppressLint("CheckResult")
    fun download(url: String, downloadFile: File, backupUrl: String, listener: UrlDownloadListener?, fileName: String, threadCount: Int, from: String) {
        // Listeners are keyed by the URL as passed in, under the registry's lock, and the same
        // listener is added only once. Several callers asking for one URL all get notified by the
        // single chain that runs.
        listener?.let {
            val registry = CallbackRegistry.instance
            synchronized(registry) {
                val listeners = registry.urlListeners.getOrPut(url) { ArrayList() }
                if (!listeners.contains(it)) {
                    listeners.add(it)
                }
            }
        }
        // The built tasks are never enqueued; they exist only to ask `StatusUtil` whether a task
        // with the same URL and temp file is pending or running. The backup URL is checked only
        // when it is non-empty.
        val cachedPlus = StatusUtil.isSameTaskPendingOrRunning(DownloadTask.Builder(url, createFeedbackTempFile(downloadFile)).build())
        val cachedBackup = if (backupUrl.isNotEmpty()) StatusUtil.isSameTaskPendingOrRunning(DownloadTask.Builder(backupUrl, createBackupTempFile(downloadFile)).build()) else false
        // Returning here starts no second chain. The listener added above is still registered
        // under this URL, so notifications sent for this URL by the chain already in flight can
        // reach it.
        if (cachedPlus || cachedBackup) {
            VideoDownloadHelper.logInfo("任务已存在 @$url $fileName")
            return
        }

        val single = createDownloadChain(url, downloadFile, backupUrl, fileName, threadCount, from)
        single.subscribe(ConsumerSingleObserver(
            CompleteCallback(fileName),
            ErrorCallback(url)
        ))
    }

    fun createDownloadChain(url: String, downloadFile: File, backupUrl: String, fileName: String, threadCount: Int, from: String): Single<DownloadResult> {
        val existCheck = ExistCheck(downloadFile, url)
        val created = SingleCreate(existCheck)
        val onMainThread = SingleSubscribeOn(created, AndroidSchedulers.mainThread())
        // `ExistCheck` emits either a status string or the URL itself. Every branch turns that
        // into a Single of `DownloadResult`, so failures such as no network travel as values
        // rather than as `onError`.
        val resolved = SingleFlatMap(onMainThread, Function<String, Single<DownloadResult>> { t ->
            when (t) {
                "Exist" -> {
                    // This result carries no task, so `FeedbackReporter` has nothing to copy. The
                    // target file is already non-empty in this case anyway.
                    val result = DownloadResult(true, url, null, null, null, fileName)
                    SingleJust(result)
                }
                "no_net" -> {
                    // This is delivered to `CompleteCallback` as a failed result, which calls
                    // `notifyDone` with the `NetworkException` message; `ErrorCallback` is not
                    // used.
                    val result = DownloadResult(false, url, null, NetworkException(), null, fileName)
                    SingleJust(result)
                }
                "download_from_backup_server" -> {
                    VideoDownloadHelper.logWarning("从备份服务器下载文件 @$url, @$backupUrl $fileName")
                    VideoDownloadHelper.reportEvent("备份服务器下载开始_$from", backupUrl)
                    val backupTask = BackupDownloadTask<DownloadResult>(this, backupUrl, downloadFile, threadCount, url, fileName, from)
                    SingleCreate(backupTask)
                }
                else -> {
                    // Here `t` is the URL that `ExistCheck` passed through unchanged.
                    downloadFromMainServer(t, downloadFile, backupUrl, fileName, threadCount, from)
                }
            }
        })
        // The retried Single is returned directly and does not pass through this flatMap again, so
        // there is at most one retry. A second mismatch reaches the subscriber as a failed result.
        val retried = SingleFlatMap(resolved, Function<DownloadResult, Single<DownloadResult>> { result ->
            // md5 校验失败时带上时间戳参数重新下载一次
            if (!result.success && result.error is Md5MismatchException) {
                VideoDownloadHelper.logInfo("retry download first time " + result.url)
                // The suffix is built from the original `url`, not from `result.url`. For example,
                // "a/b.mp3" becomes "a/b.mp3?retry=123". `progress` and `CompleteCallback` cut the
                // URL at "?retry=" so listeners keyed by the original URL are still found.
                val newUrl = url + "?retry=" + System.currentTimeMillis()
                VideoDownloadHelper.logWarning("重试下载文件 @$newUrl, @$backupUrl $fileName")
                VideoDownloadHelper.reportEvent("重试下载文件开始_$from", newUrl)
                downloadFromMainServer(newUrl, downloadFile, backupUrl, fileName, threadCount, from)
            } else {
                SingleJust(result)
            }
        })
        // Everything after this point, starting with `FeedbackReporter`, runs on the five-thread
        // pool rather than the downloader's or main thread.
        val onExecutor = SingleObserveOn(retried, ExecutorScheduler(executorLazy.value, false))
        val reported = SingleDoOnSuccess(onExecutor, FeedbackReporter(downloadFile))
        // Switching back means `CompleteCallback` and `ErrorCallback` run on the Android main
        // thread.
        return SingleObserveOn(reported, AndroidSchedulers.mainThread())
    }

    /**
     * Only wraps the task; nothing is enqueued until the returned Single is subscribed, which here
     * happens inside the flatMap.
     */
    fun downloadFromMainServer(url: String, file: File, backupUrl: String, fileName: String, threadCount: Int, from: String): Single<DownloadResult> {
        VideoDownloadHelper.logWarning("从主服务器下载文件 @$url $fileName")
        VideoDownloadHelper.reportEvent("主服务器下载开始_$from", url)
        val mainTask = MainServerTask(url, file, threadCount, fileName, from, backupUrl)
        return SingleCreate(mainTask)
    }

    /**
     * Checks run in order: an existing non-empty file wins even with no network. The connectivity
     * check runs only when the file is missing or empty.
     */
    private class ExistCheck(private val file: File, private val url: String) : SingleOnSubscribe<String> {
        override fun subscribe(emitter: SingleEmitter<String>) {
            if (StatusBarUtils.isNonEmptyFile(file)) {
                emitter.onSuccess("Exist")
            } else if (!GuideConfigProvider.isNetworkAvailable(AppContextHolder.get())) {
                emitter.onSuccess("no_net")
            } else {
                emitter.onSuccess(url)
            }
        }
    }

    /**
     * Each subscription enqueues one download of `url` and emits exactly one `DownloadResult` from
     * `taskEnd`. It never calls `onError` from the listener.
     */
    private inner class MainServerTask(
        private val url: String,
        private val targetFile: File,
        private val threadCount: Int,
        private val fileName: String,
        private val from: String,
        private val backupUrl: String
    ) : SingleOnSubscribe<DownloadResult> {
        override fun subscribe(emitter: SingleEmitter<DownloadResult>) {
            // The file is written into the target's parent directory under the feedback temp
            // file's name, not into `targetFile` itself; `FeedbackReporter` copies it over later.
            val task = DownloadTask(
                url,
                Uri.fromFile(targetFile.parentFile!!),
                threadCount,
                4096,
                16384,
                65536,
                2000,
                true,
                3000,
                null,
                createFeedbackTempFile(targetFile).name,
                true,
                false,
                null,
                null,
                null
            )
            // If a task with the same identity is already running, this listener is attached to it
            // and the task is not enqueued again.
            runner.value.attachAndEnqueueIfNotRun(task, MainServerListener(emitter))
        }

        private inner class MainServerListener(
            private val emitter: SingleEmitter<DownloadResult>
        ) : DownloadListener1() {
            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                // Ignore.
            }

            /**
             * Progress is forwarded only when there is no backup URL. The percentage uses integer
             * math, e.g. 512 of 2048 bytes gives 25; an unknown or zero total gives 0.
             */
            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                if (backupUrl.isEmpty()) {
                    val percent = if (totalLength > 0) (currentOffset * 100 / totalLength).toInt() else 0
                    val registry = CallbackRegistry.instance
                    synchronized(registry) {
                        val originalUrl = url.substringBefore("?retry=")
                        // `copyListeners` is called while holding the registry lock, and the loop
                        // skips null entries.
                        val listeners = StatusBarUtils.copyListeners(originalUrl, registry.urlListeners)
                        listeners?.forEach { it?.onProgress(originalUrl, percent) }
                    }
                }
            }

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                // Tag 0 stores the total length so `taskEnd` can compare it with the file length.
                // If this never runs, the tag stays null.
                task.addTag(0, totalLength)
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
                if (cause == EndCause.COMPLETED) {
                    // The md5 is taken from the feedback temp file that the task wrote, and it can
                    // be null.
                    val downloadMd5 = AdLogger.fileMd5(createFeedbackTempFile(targetFile))
                    val md5Info = "headerMd5[${task.info?.etag}], downloadMd5[$downloadMd5]"
                    // Verification happens only for URLs under one fixed resource prefix and only
                    // when the server sent an etag. The etag is compared as a plain string with
                    // the computed md5.
                    if (url.startsWith("https://resource.example/tts") && task.info?.etag != null && downloadMd5 != task.info?.etag) {
                        VideoDownloadHelper.logErrorMessage("下载文件md5校验失败 $url $fileName $md5Info", null, 2)
                        VideoDownloadHelper.reportEvent("主服务器下载成功校验失败_$from", url)
                        val info = "$fileName, $md5Info, $url, $targetFile"
                        VideoDownloadHelper.reportError(Md5MismatchException(info))
                        // The bad file is deleted before emitting. The mismatch result then drives
                        // both the one retry in `createDownloadChain` and the feedback POST in
                        // `FeedbackReporter`.
                        task.file?.delete()
                        val mismatch = Md5MismatchException(md5Info)
                        val result = DownloadResult(false, url, task, mismatch, "main", fileName)
                        emitter.onSuccess(result)
                        return
                    }
                    // A null md5 is only reported; the download still counts as a success below.
                    if (downloadMd5 == null) {
                        VideoDownloadHelper.logErrorMessage("!!!download md5 is null!!!", null, 2)
                        // 上报一次验证失败
                        val info = "$fileName, $md5Info, $url, $targetFile"
                        VideoDownloadHelper.reportError(NullMd5Exception(info))
                    } else if (url.startsWith("https://resource.example/tts") && task.info?.etag == downloadMd5) {
                        VideoDownloadHelper.logInfo("下载文件md5校验成功 $url $fileName ${task.info?.etag}")
                    }
                    VideoDownloadHelper.logInfo("下载文件成功 $url $fileName $md5Info")
                    VideoDownloadHelper.reportEvent("主服务器下载成功_$from", "$url ${task.info?.etag}")
                    val result = DownloadResult(true, url, task, null, "main", fileName)
                    emitter.onSuccess(result)
                    return
                }
                // This is true only when `connected` stored the total length. If the tag is not a
                // Long, `contentLength` is also null.
                val hasAlphaContent = (task.getTag(0) == null) == false
                val contentLength = if (hasAlphaContent) task.getTag(0) as? Long else null
                val eMsg = realCause?.message
                // 块信息偏移未更新、但文件长度已完整时按成功处理
                val result = if (contentLength != null && eMsg != null &&
                            eMsg.contains("The current offset on block-info isn't update correct")) {
                    val file = task.file
                    if (contentLength == file?.length()) {
                        VideoDownloadHelper.logErrorMessage(url + " 主服务器下载 特殊情况失败，按成功来处理", null, 2)
                        VideoDownloadHelper.reportEvent("主服务器下载成功_$from", url)
                        DownloadResult(true, url, task, null, "main", fileName)
                    } else {
                        // Same mapping as the outer else branch: cancel gives
                        // `DownloadCanceledException`, busy gives `TaskBusyException`, and
                        // anything else is reported and gives `DownloadFailedException`.
                        val error: Exception
                        // Cancelled and busy tasks are only logged. Every other cause is also
                        // reported and mapped to DownloadFailedException.
                        if (cause == EndCause.CANCELED) {
                            VideoDownloadHelper.logInfo(url + " 主服务器下载取消, " + cause + ", " + realCause?.printStackTrace())
                            error = DownloadCanceledException()
                        } else if (cause == EndCause.SAME_TASK_BUSY) {
                            VideoDownloadHelper.logInfo(url + " 主服务器下载SAME_TASK_BUSY, " + realCause?.printStackTrace())
                            error = TaskBusyException()
                        } else {
                            VideoDownloadHelper.logErrorMessage(url + " 主服务器下载失败, " + cause + ", " + realCause?.printStackTrace(), null, 2)
                            VideoDownloadHelper.reportEvent("主服务器下载失败_$from", url)
                            VideoDownloadHelper.reportError(Exception("$url 主服务器下载失败_$from, $cause, " + realCause?.message))
                            error = DownloadFailedException()
                        }
                        // Reported in addition to the cause mapping above, so a server-cancelled
                        // failure produces both reports.
                        if (realCause is ServerCanceledException) {
                            val errInfo = "资源可能不存在: $url, $fileName"
                            VideoDownloadHelper.logErrorMessage(errInfo, null, 2)
                            VideoDownloadHelper.reportEvent("resource_unavailable", "$url, $fileName")
                            VideoDownloadHelper.reportError(BackupException(errInfo))
                        }
                        DownloadResult(false, url, task, error, null, fileName)
                    }
                } else {
                    val error: Exception
                    if (cause == EndCause.CANCELED) {
                        VideoDownloadHelper.logInfo(url + " 主服务器下载取消, " + cause + ", " + realCause?.printStackTrace())
                        error = DownloadCanceledException()
                    } else if (cause == EndCause.SAME_TASK_BUSY) {
                        VideoDownloadHelper.logInfo(url + " 主服务器下载SAME_TASK_BUSY, " + realCause?.printStackTrace())
                        error = TaskBusyException()
                    } else {
                        VideoDownloadHelper.logErrorMessage(url + " 主服务器下载失败, " + cause + ", " + realCause?.printStackTrace(), null, 2)
                        VideoDownloadHelper.reportEvent("主服务器下载失败_$from", url)
                        VideoDownloadHelper.reportError(Exception("$url 主服务器下载失败_$from, $cause, " + realCause?.message))
                        error = DownloadFailedException()
                    }
                    if (realCause is ServerCanceledException) {
                        val errInfo = "资源可能不存在: $url, $fileName"
                        VideoDownloadHelper.logErrorMessage(errInfo, null, 2)
                        VideoDownloadHelper.reportEvent("resource_unavailable", "$url, $fileName")
                        VideoDownloadHelper.reportError(BackupException(errInfo))
                    }
                    DownloadResult(false, url, task, error, null, fileName)
                }
                // The single emission for every non-completed end; the completed paths above
                // return early after their own `onSuccess`.
                emitter.onSuccess(result)
            }

            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                // Ignore.
            }
        }
    }

    /**
     * Runs for every result on the pool thread before the subscriber sees it. A successful result
     * gets its temp file copied to the target. An md5 mismatch is posted as JSON to a feedback
     * endpoint.
     */
    private class FeedbackReporter(private val targetFile: File) : Consumer<DownloadResult> {
        override fun accept(result: DownloadResult) {
            // An existing non-empty target is left untouched. "Exist" results carry no task and
            // are skipped by the null check.
            val exists: Boolean = StatusBarUtils.isNonEmptyFile(targetFile)
            if (!exists && result.success) {
                val task = result.task
                if (task != null) {
                    try {
                        // Overwrites any empty target. A null `task.file` or a copy failure is
                        // caught here and only reported, so the result is still delivered as
                        // successful.
                        task.file!!.copyTo(targetFile, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        VideoDownloadHelper.reportEvent("download_copy_exception", e.javaClass.simpleName + ": " + e.message)
                    }
                }
            } else if (!result.success && result.error is Md5MismatchException) {
                // 上报校验失败的音频数据
                val temp = "audio[" + result.fileName + "], " + result.error?.message
                VideoDownloadHelper.logInfo("上报校验错误：$temp, url[${result.url}]")
                // The event includes the URL without its first 29 characters, while the log line
                // and the POST body keep the full URL.
                VideoDownloadHelper.reportEvent("audio_md5_error", temp + ", url[" + result.url.drop(29) + "]")

                val verifyInfo = temp + ", url[" + result.url + "]"
                // The body has the shape
                // {"pathlist":[{"verifyInfo":...}],"pkg":...,"version":...}. The package name and
                // version are added in their own try, so a failure there still sends the rest.
                val jsonObj = JSONObject()
                val pathlist = JSONArray()
                val item = JSONObject()
                item.put("verifyInfo", verifyInfo)
                pathlist.put(0, item)
                jsonObj.put("pathlist", pathlist)
                try {
                    jsonObj.put("pkg", AppContextHolder.get().packageName)
                    val version = AccountHelper.getVersionCode(AppContextHolder.get(), null, 0, 3)
                    jsonObj.put("version", version)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val postData = jsonObj.toString()
                VideoDownloadHelper.logInfo("post data: $postData")
                var os: OutputStream? = null
                var input: InputStream? = null
                var iss: BufferedReader? = null
                var con: HttpURLConnection? = null
                // `ret` becomes true only when the HTTP status is 200 and the JSON body's `code`
                // field is 200. `optInt` yields 0 when that field is missing.
                var ret = false
                var code = 0
                try {
                    con = URL("https://ttsverify.example/tts/feedback").openConnection() as HttpURLConnection
                    con.doOutput = true
                    con.doInput = true
                    // Connect and read timeouts are 20 and 30 seconds, and the POST blocks the
                    // pool thread for that long.
                    con.connectTimeout = 20000
                    con.readTimeout = 30000
                    con.requestMethod = "POST"
                    con.setRequestProperty("Content-Type", "application/json")
                    con.setRequestProperty("Charset", "utf-8")
                    os = con.outputStream
                    os.write(postData.toByteArray(Charsets.UTF_8))
                    code = con.responseCode
                    if (HttpURLConnection.HTTP_OK == code) {
                        input = con.inputStream
                        iss = BufferedReader(InputStreamReader(input))
                        val responseData = iss.readText()
                        val jsonResponse = JSONObject(responseData)
                        val codeResponse = jsonResponse.optInt("code")
                        if (codeResponse == 200) {
                            VideoDownloadHelper.logInfo("feed back post success")
                            ret = true
                        }
                    }
                    if (!ret) {
                        VideoDownloadHelper.logInfo("feed back post error $code")
                    }
                } catch (e: Exception) {
                    try {
                        iss?.close()
                    } catch (ioe: IOException) {
                        ioe.printStackTrace()
                    }
                    e.printStackTrace()
                } catch (e: Error) {
                    try {
                        iss?.close()
                    } catch (ioe: IOException) {
                        ioe.printStackTrace()
                    }
                    e.printStackTrace()
                } finally {
                    // Each resource is closed in its own try so one failing close does not skip
                    // the others. The reader may be closed twice when the catch block already
                    // closed it.
                    try {
                        os?.flush()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        os?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    try {
                        input?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    con?.disconnect()
                    try {
                        iss?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Success calls `notifyProgress` with the URL minus any retry suffix and the constructor's
     * `fileName`. Failures call `notifyDone` with the error message. A cancelled download sends no
     * notification at all.
     */
    private class CompleteCallback(private val fileName: String) : Consumer<DownloadResult> {
        override fun accept(result: DownloadResult) {
            if (result.success) {
                VideoDownloadHelper.logInfo(result.source + "下载成功！@" + result.url + " " + result.fileName + "]")
                CallbackRegistry.instance.notifyProgress(result.url.substringBefore("?retry="), fileName)
            } else if (result.error !is DownloadCanceledException) {
                VideoDownloadHelper.logErrorMessage(result.source + "下载失败！@" + result.url + " " + result.fileName + "]", null, 2)
                CallbackRegistry.instance.notifyDone(result.url.substringBefore("?retry="), result.fileName, result.error?.message)
            }
        }
    }

    /**
     * Handles `onError` from the chain, such as an exception thrown inside a task's `subscribe`.
     * It notifies with the original URL, an empty file name and the throwable's message.
     */
    private class ErrorCallback(private val url: String) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            VideoDownloadHelper.logError("下载出错了 @\$$url", e)
            CallbackRegistry.instance.notifyDone(url, "", e.message)
        }
    }

}
