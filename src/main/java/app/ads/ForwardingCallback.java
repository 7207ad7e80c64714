package app.ads;

/**
 * Forwards a show result to an optional callback, then resets the cache's loadTime to 0.
 */
public class ForwardingCallback implements mediation.AdLoader.LoadResultCallback {

    public final VideoAdCache cache;
    public final mediation.AdLoader.LoadResultCallback callback;

    public ForwardingCallback(VideoAdCache cache, mediation.AdLoader.LoadResultCallback callback) {
        this.cache = cache;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean flag) {
        if (callback != null) {
            callback.onResult(flag);
        }
        cache.loadTime = 0;
    }

}
