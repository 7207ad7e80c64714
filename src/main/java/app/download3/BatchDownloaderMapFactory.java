package app.download3;

import app.functions.Provider;

import app.utils.Lambda;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds the running-task map. It is concurrent because callbacks remove entries outside
 * startDownload's lock.
 */
public final class BatchDownloaderMapFactory extends Lambda implements Provider {
    public static final BatchDownloaderMapFactory INSTANCE = new BatchDownloaderMapFactory();

    public BatchDownloaderMapFactory() {
        super(0);
    }

    @Override
    public Object provide() {
        return new ConcurrentHashMap<>(new HashMap());
    }
}
