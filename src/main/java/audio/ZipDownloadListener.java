package audio;

import com.google.android.gms.internal.ads.zo;

import hi.e_2;

import java.io.File;
import java.util.Objects;

import listener.DownloadListener2;

import wh.f_2;
import wh.i_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a finished download into extraction. The zip is unpacked into its own directory, and the
 * outcome goes to an optional AudioCallback.
 */
public final class ZipDownloadListener implements DownloadListener2 {

    public final File downloadFile;
    public final AudioCallback listener;

    /**
     * audioCallback may be null. Every path checks it before calling.
     */
    public ZipDownloadListener(File file, AudioCallback audioCallback) {
        this.downloadFile = file;
        this.listener = audioCallback;
    }

    @Override // listener.DownloadListener2
    public void onSuccess(String key, String name) {
        String path = this.downloadFile.getAbsolutePath();
        Intrinsics.checkExpressionValueIsNotNull(path, "downloadFile.absolutePath");
        String parent = this.downloadFile.getParent();
        Intrinsics.checkExpressionValueIsNotNull(parent, "downloadFile.parent");
        // The zip's parent directory is the output directory. The extractor deletes the zip
        // whether it succeeds or fails.
        ZipExtractor extractor = new ZipExtractor<>(name, path, parent);
        hi.a_2 single = new hi.a_2<>(extractor);
        f_2 ioScheduler = oi.a_2.c;
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        f_2 mainScheduler = xh.a_2.a();
        ai.c_2 onResult = new ai.c_2() {
            @Override
            public void b(Object o) {
                AudioCallback audioCallback = ZipDownloadListener.this.listener;
                if (audioCallback != null) {
                    audioCallback.onSuccess();
                }
            }
        };
        ai.c_2 onFailure = new ai.c_2() {
            @Override
            public void b(Object o) {
                AudioCallback audioCallback = ZipDownloadListener.this.listener;
                if (audioCallback != null) {
                    audioCallback.onError();
                }
            }
        };
        ei.b_2 resultObserver = new ei.b_2<>(onResult, onFailure);
        // Extract on the IO scheduler and deliver the result on the main thread.
        try {
            i_2 observeOnObserver = new e_2.a_2<>(resultObserver, mainScheduler);
            try {
                hi.f_2.a_2 subscribeOnObserver = new hi.f_2.a_2<>(observeOnObserver, single);
                observeOnObserver.b(subscribeOnObserver);
                yh.b_2 disposable = ioScheduler.b(subscribeOnObserver);
                bi.b_2.e(subscribeOnObserver.w, disposable);
                return;
            } catch (NullPointerException e) {
                // Follows the RxJava subscribe contract: a NullPointerException passes through
                // unchanged, and any other throwable is wrapped in one with the original as its
                // cause.
                throw e;
            } catch (Throwable e) {
                zo.c(e);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(e);
                throw npe;
            }
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            zo.c(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
    }

    @Override // listener.DownloadListener2
    public void onError(String key, String name, String error) {
        AudioCallback audioCallback = this.listener;
        if (audioCallback != null) {
            audioCallback.onError();
        }
    }

    @Override // listener.DownloadListener2
    public void onProgress(String key, int progress) {
    }
}
