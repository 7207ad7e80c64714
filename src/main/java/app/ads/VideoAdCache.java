/*
 * Holds one process-wide video ad controller, its load and request timestamps, and an optional
 * VideoCacheCallback that VideoAdListener notifies of load, failure and close. release destroys
 * the adapter and drops the controller but keeps listener, which ResetCancelListener clears
 * separately.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

public class VideoAdCache {

    public static VideoAdCache instance;
    public long loadTime;
    public long requestTime;
    public adcontrol.AdController ad;

    /**
     * The class lock makes concurrent first calls share one instance.
     */
    public static VideoAdCache getInstance() {
        synchronized (VideoAdCache.class) {
            if (instance == null) {
                instance = new VideoAdCache();
            }
            return instance;
        }
    }

    public VideoCacheCallback listener = null;

    public interface VideoCacheCallback {
        void onShown(Context ctx);

        void onFailed(Context ctx);

        void onClosed(Context ctx);
    }

    public void release(Activity activity) {
        if (ad != null) {
            mediation.AdCallbacks AdCallbacks = ad.adapter;
            if (AdCallbacks != null)
                AdCallbacks.destroy(activity);

            ad.listener = null;
            ad.activity = null;
            this.ad = null;
        }
    }

}
