package app.preload;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The workout data held in memory: the asset path of each workout id, copied from the download
 * config at start-up, and the text of each workout file once PreloadTask has read it.
 */
public final class CacheMap {
    public static final Map<Long, String> paths = new ConcurrentHashMap<>();
    public static final Map<Long, String> contents = new ConcurrentHashMap<>();

    private CacheMap() {
    }
}
