/*
 * Holds one process-wide interstitial ad controller and either shows it or releases it. show
 * answers the callback with false when nothing can be shown. For a shown ad it forwards the result
 * and zeroes loadTime. release destroys the adapter and drops the controller, so show reports
 * false until a new controller is assigned to ad.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.ads.ff_2;

public class InterstitialCache {

    public static InterstitialCache instance;
    public adcontrol.AdController ad;
    public long loadTime;
    public long pauseTime = 0;

    /**
     * Lazily creates the single instance inside a lock on the class, so concurrent first calls get
     * the same object.
     */
    public static InterstitialCache getInstance() {
        synchronized (InterstitialCache.class) {
            if (instance == null) {
                instance = new InterstitialCache();
            }
            return instance;
        }
    }

    public void show(final Activity activity, final adloader.AdLoader.LoadResultCallback callback) {
        // A null activity, a false ff_2.k(), no controller or an unloaded ad all end here, and the
        // caller still gets an answer of false.
        if (activity == null || !ff_2.k() || ad == null || !ad.isLoaded()) {
            if (callback != null)
                callback.onResult(false);
            return;
        }
        try {
            ad.show(activity, new adloader.AdLoader.LoadResultCallback() {
                @Override
                public void onResult(boolean value) {
                    if (callback != null)
                        callback.onResult(value);
                    loadTime = 0;
                }
            });
        } catch (Exception e) {
            // A failure inside show is reported as false, the same as an ad that could not be
            // shown.
            e.printStackTrace();
            if (callback != null)
                callback.onResult(false);
        }
    }

    public void release(Activity activity) {
        if (ad != null) {
            mediation.AdCallbacks AdCallbacks = ad.adapter;
            if (AdCallbacks != null){
                AdCallbacks.destroy(activity);
            }

            ad.listener = null;
            ad.activity = null;
            this.ad = null;
        }
    }

}
