/*
 * Creates the empty concurrent map behind BatchDownloader's runningTasks; copying an empty HashMap
 * adds no entries, so the map starts empty.
 */
package app.download3;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class BatchDownloaderMapFactory extends Lambda implements Function0 {
    public static final BatchDownloaderMapFactory INSTANCE = new BatchDownloaderMapFactory();

    public BatchDownloaderMapFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ConcurrentHashMap<>(new HashMap());
    }
}
