package app.download3;

import app.functions.Provider;

import app.utils.Lambda;

/**
 * Supplies the singleton for BatchDownloader.instance$delegate; it runs once, on the first
 * getInstance.
 */
public final class BatchDownloaderInstanceFactory extends Lambda implements Provider {
    public static final BatchDownloaderInstanceFactory INSTANCE = new BatchDownloaderInstanceFactory();

    public BatchDownloaderInstanceFactory() {
        super(0);
    }

    @Override
    public Object provide() {
        return new BatchDownloader(null);
    }
}
