/*
 * Relays a load result to an optional callback, then zeroes the VideoAdCache load time after every
 * result, whether it was true or false.
 */
package app.ads;

public class ForwardingCallback implements adloader.AdLoader.LoadResultCallback {

    public final VideoAdCache cache;
    public final adloader.AdLoader.LoadResultCallback callback;

    public ForwardingCallback(VideoAdCache cache, adloader.AdLoader.LoadResultCallback callback) {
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
