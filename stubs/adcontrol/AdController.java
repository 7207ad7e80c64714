/*
 * Stand-in for the ad controller of the maker's ad mediation SDK (not served here). No ad network
 * is reachable, so a load fills nothing: the listener hears "no fill", nothing is ever loaded,
 * and show reports that no ad was shown.
 */
package adcontrol;

import android.app.Activity;

import adlist.AdCallbackList;
import adlistener.AdListener;
import adloader.AdLoader;
import common.AdError;
import mediation.AdCallbacks;

public class AdController {
    public AdCallbacks adapter;
    public AdListener listener;
    public Activity activity;
    public AdCallbackList requestList;

    public void load(Activity activity, AdCallbackList requestList) {
        this.activity = activity;
        this.requestList = requestList;
        this.listener = requestList != null ? requestList.listener : null;
        if (listener != null) {
            listener.onAdFailed(new AdError("No fill", 3));
        }
    }

    public boolean isLoaded() {
        return adapter != null;
    }

    public void show(Activity activity, AdLoader.LoadResultCallback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public void resume() {
    }

    public void pause() {
    }
}
