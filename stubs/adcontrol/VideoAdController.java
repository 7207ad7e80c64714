/*
 * Stand-in for the rewarded video controller of the maker's ad mediation SDK (not served here).
 * No ad network is reachable: each source of the request list fills nothing, so loading reports
 * "no fill" to the listener and no video is ever ready.
 */
package adcontrol;

import android.app.Activity;

import adlist.AdCallbackList;
import adlistener.RewardedAdListener;
import app.adcore.AdHolder;
import common.AdError;
import mediation.AdCallbacks;

public class VideoAdController extends AdHolder {
    public AdCallbacks adapter;
    public RewardedAdListener listener;
    public Activity activity;
    public AdCallbackList requestList;
    public int index;
    public boolean finished;
    public String errorMessage;

    /** The next source of the request list, or null when all were tried. */
    public Object nextConfig() {
        if (requestList == null || index >= requestList.size()) {
            return null;
        }
        return requestList.get(index++);
    }

    public void loadAd(Object config) {
        finished = true;
        errorMessage = "No fill";
        if (listener != null) {
            listener.onAdFailed(new AdError(errorMessage, 3));
        }
    }
}
