/*
 * Holds download listeners in two maps: batch listeners keyed by batch id, and per-url listener
 * lists keyed by url. removeListeners and the notify methods synchronize on the single instance,
 * and BatchDownloader locks the same instance around its own task map access. BatchDownloader
 * looks up batch listeners for progress, completion and failure. Url listeners are told of a
 * success or an error for one file.
 */
package app.download3;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.listener.DownloadListener;
import app.listener.UrlDownloadListener;

import com.google.android.gms.internal.ads.StatusBarUtils;

import java.util.ArrayList;
import java.util.Map;

public final class CallbackRegistry {
    public static final CallbackRegistry instance = new CallbackRegistry();
    /**
     * Both maps are static and created lazily, so they are shared across the process; since
     * LinkedHashMap is not thread-safe, callers must hold the instance lock while using them.
     */
    public static final Lazy urlListeners$delegate = LazyKt.lazy(CallbackRegistryUrlMapFactory.INSTANCE);
    public static final Lazy taskById$delegate = LazyKt.lazy(CallbackRegistryTaskMapFactory.INSTANCE);

    public final synchronized void removeListeners(String fbUrl) {
        getUrlListeners().remove(fbUrl);
    }

    /**
     * A missing listener for the id is skipped silently, and a listener that is found stays
     * registered afterwards.
     */
    public final void notifyFailure(long id, String message) {
        synchronized (this) {
            DownloadListener downloadListener = getTaskMap().get(Long.valueOf(id));
            if (downloadListener != null) {
                downloadListener.onFailed(id, message);
            }
        }
    }

    /**
     * Each non-null listener found for the url gets onError. Then every listener for that url
     * is dropped, so each one fires at most once.
     */
    public final synchronized void notifyDone(String url, String fileName, String message) {
        UrlDownloadListener[] listeners = StatusBarUtils.copyListeners(url, getUrlListeners());
        if (listeners != null) {
            for (UrlDownloadListener urlDownloadListener : listeners) {
                if (urlDownloadListener != null) {
                    urlDownloadListener.onError(url, fileName, message);
                }
            }
            removeListeners(url);
        }
    }

    /**
     * Same lookup and removal as notifyDone, but each listener gets onSuccess.
     */
    public final synchronized void notifyProgress(String url, String fileName) {
        UrlDownloadListener[] listeners = StatusBarUtils.copyListeners(url, getUrlListeners());
        if (listeners != null) {
            for (UrlDownloadListener urlDownloadListener : listeners) {
                if (urlDownloadListener != null) {
                    urlDownloadListener.onSuccess(url, fileName);
                }
            }
            removeListeners(url);
        }
    }

    public final Map<Long, DownloadListener> getTaskMap() {
        return (Map) taskById$delegate.getValue();
    }

    public final Map<String, ArrayList<UrlDownloadListener>> getUrlListeners() {
        return (Map) urlListeners$delegate.getValue();
    }
}
