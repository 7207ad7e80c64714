/*
 * Stand-in for the interstitial controller of the maker's ad mediation SDK (not served here). No
 * ad network is reachable, so a load fills nothing: the listener hears "no fill" and adapter stays
 * null.
 */
package adcontrol;

import android.app.Activity;

import adlist.AdCallbackList;
import adlistener.AdListener;
import adloader.InterstitialAdapter;
import common.AdError;

public class InterstitialController {
    public InterstitialAdapter adapter;
    public AdListener listener;
    public Activity activity;

    public void load(Activity activity, AdCallbackList requestList) {
        this.activity = activity;
        this.listener = requestList != null ? requestList.listener : null;
        if (listener != null) {
            listener.onAdFailed(new AdError("No fill", 3));
        }
    }

    public void destroy() {
        adapter = null;
        listener = null;
        activity = null;
    }
}
