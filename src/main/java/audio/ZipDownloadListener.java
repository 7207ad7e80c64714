/*
 * Connects a finished file download to zip extraction. When the download succeeds, ZipExtractor
 * unpacks the saved file into its own folder on an RxJava IO thread, and the outcome reaches the
 * wrapped AudioCallback on the Android main thread. A download error skips extraction and goes
 * straight to the callback's onError, and progress updates are ignored. The callback may be null,
 * in which case results are dropped.
 */
package audio;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

import app.listener.UrlDownloadListener;

import kotlin.jvm.internal.Intrinsics;

public final class ZipDownloadListener implements UrlDownloadListener {

    /**
     * This is the local zip written by the download; its parent folder is the extraction target.
     */
    public final File downloadFile;
    public final AudioCallback listener;

    public ZipDownloadListener(File file, AudioCallback audioCallback) {
        this.downloadFile = file;
        this.listener = audioCallback;
    }

    @Override // listener.UrlDownloadListener
    public void onSuccess(String key, String name) {
        String path = this.downloadFile.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(path, "downloadFile.absolutePath");
        String parent = this.downloadFile.getParent();
        Intrinsics.checkExpressionValueIsNotNull(parent, "downloadFile.parent");
        // The name argument only labels the extractor's report messages; both paths come from
        // downloadFile, not from the listener arguments.
        ZipExtractor extractor = new ZipExtractor<>(name, path, parent);
        SingleCreate single = new SingleCreate<>(extractor);
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Consumer onResult = new Consumer() {
            @Override
            public void accept(Object o) {
                AudioCallback audioCallback = ZipDownloadListener.this.listener;
                if (audioCallback != null) {
                    audioCallback.onSuccess();
                }
            }
        };
        Consumer onFailure = new Consumer() {
            @Override
            public void accept(Object o) {
                AudioCallback audioCallback = ZipDownloadListener.this.listener;
                if (audioCallback != null) {
                    audioCallback.onError();
                }
            }
        };
        // The success value, Boolean.TRUE from the extractor, is ignored; only whether extraction
        // succeeded or failed matters.
        ConsumerSingleObserver resultObserver = new ConsumerSingleObserver<>(onResult, onFailure);
        // Extract on the IO scheduler and deliver the result on the main thread.
        try {
            // subscribeOn runs ZipExtractor.subscribe on an IO thread, keeping the blocking file
            // work off the caller's thread, and observeOn moves the result to the main thread
            // before either consumer runs.
            SingleObserveOn observeOn = new SingleObserveOn<>(new SingleSubscribeOn<>(single, ioScheduler), mainScheduler);
            try {
                observeOn.subscribe(resultObserver);
                return;
            } catch (NullPointerException e) {
                // A NullPointerException passes through unchanged. Any other throwable raised
                // while subscribing is rethrown by throwIfFatal if fatal, or else wrapped in a
                // NullPointerException with the original as its cause. Extraction errors do not
                // land here; they reach onFailure on the main thread.
                throw e;
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    @Override // listener.UrlDownloadListener
    public void onError(String key, String name, String error) {
        AudioCallback audioCallback = this.listener;
        if (audioCallback != null) {
            audioCallback.onError();
        }
    }

    @Override // listener.UrlDownloadListener
    public void onProgress(String key, int progress) {
    }
}
