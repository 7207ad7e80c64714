/*
 * Holds one shared splash-ad slot, plus the listener and the timestamps around it. A
 * SplashAdLoader stored in splashAd is shown through showAd only once its controller reports a
 * loaded ad. release tears the slot down so that a fresh load can take its place.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.ads.ff_2;

import adcontrol.AdController;
import adlistener.AdListener;
import mediation.AdCallbacks;
import adloader.AdLoader;

public class AdManager {
    public static AdManager instance;

    public SplashAdLoader splashAd;
    public AdListener listener;
    public long lastLoadTime;
    public long lastRequestTime;

    /**
     * Creates the single instance lazily; the method lock keeps two first callers from each
     * building one.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Destroys the adapter first, then detaches the request list and listener from the controller
     * so that late callbacks have nothing to report to, and finally empties the slot. A second
     * call does nothing because splashAd is already null.
     */
    public void release(Activity activity) {
        synchronized (this) {
            if (splashAd != null) {
                AdController loader = splashAd.loader;
                if (loader != null) {
                    AdCallbacks adapter = loader.adapter;
                    if (adapter != null) {
                        adapter.destroy(activity);
                    }
                    loader.requestList = null;
                    loader.listener = null;
                }
                splashAd = null;
            }
        }
    }

    /** Whether a splash ad is loaded and waiting to be shown. */
    public boolean isSplashReady(android.content.Context context) {
        return splashAd != null && splashAd.loader != null && splashAd.loader.isLoaded();
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows an ad only when the activity is non-null, ff_2.k() returns true and the splash
     * controller holds a loaded ad; every other case reports false to the callback straight away.
     */
    public void showAd(Activity activity, AdLoader.LoadResultCallback callback) {

        if (activity != null && ff_2.k()) {
            if (splashAd != null) {
                AdController loader = splashAd.loader;
                if (loader != null ? loader.isLoaded() : false) {
                    try {
                        SplashAdLoader current = splashAd;
                        AdLoader.LoadResultCallback wrapped = new AdLoader.LoadResultCallback() {
                            @Override
                            public void onResult(boolean z) {
                                AdLoader.LoadResultCallback loadResultCallback = callback;
                                if (loadResultCallback != null)
                                    loadResultCallback.onResult(z);
                                // After the caller's result is forwarded, lastLoadTime is reset to
                                // 0, whether the show succeeded or not.
                                lastLoadTime = 0;
                            }
                        };
                        AdController controller = current.loader;
                        if (controller == null) {
                            wrapped.onResult(false);
                        } else {
                            controller.show(activity, wrapped);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
        if (callback != null)
            callback.onResult(false);
    }
}
