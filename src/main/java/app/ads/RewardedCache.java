/*
 * Holds one process-wide rewarded ad controller. show needs ff_2.k() to be true and a loaded
 * controller. It forwards the shown ad's result, zeroes closeTime, and reports false if showing
 * throws. release destroys the adapter and drops the controller.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.ads.ff_2;

public class RewardedCache {

    public static RewardedCache instance;
    public long loadTime;
    public long closeTime;
    public adcontrol.AdController ad;
    public static synchronized RewardedCache getInstance() {
        if (instance == null) {
            instance = new RewardedCache();
        }
        return instance;
    }

    public void show(final Activity activity, final adloader.AdLoader.LoadResultCallback callback) {
        if (!ff_2.k() || ad == null || !ad.isLoaded()) {
            // The callback must be non-null on this path. The other paths accept null.
            callback.onResult(false);
            return;
        }
        try {
            ad.show(activity, new adloader.AdLoader.LoadResultCallback() {
                @Override
                public void onResult(boolean value) {
                    if (callback != null)
                        callback.onResult(value);
                    closeTime = 0;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onResult(false);
        }
    }

    public void release(Activity activity) {
        if (ad != null) {
            mediation.AdCallbacks AdCallbacks = ad.adapter;
            if (AdCallbacks != null)
                AdCallbacks.destroy(activity);

            // The listener and activity are unhooked before the controller is dropped, so it keeps
            // no reference to the activity.
            ad.listener = null;
            ad.activity = null;
            ad = null;
        }
    }

}
