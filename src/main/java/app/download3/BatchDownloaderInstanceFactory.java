/*
 * Supplies the BatchDownloader singleton; the lazy delegate in BatchDownloader calls invoke once
 * and keeps the instance it returns.
 */
package app.download3;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BatchDownloaderInstanceFactory extends Lambda implements Function0 {
    public static final BatchDownloaderInstanceFactory INSTANCE = new BatchDownloaderInstanceFactory();

    public BatchDownloaderInstanceFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new BatchDownloader(null);
    }
}
