/*
 * Stand-in for the ad loader of the maker's ad mediation SDK (not served here). No ad network is
 * reachable, so a load fills nothing: the list's listener hears "no fill", no ad is ever held,
 * and there is nothing to show.
 */
package adloader;

import android.app.Activity;
import android.view.ViewGroup;

import adlist.AdCallbackList;
import common.AdError;

public class AdLoader {
    private static AdLoader instance;

    /**
     * Told whether an ad was shown.
     */
    public interface LoadResultCallback {
        void onResult(boolean shown);
    }

    public static synchronized AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public boolean hasAd(Activity activity) {
        return false;
    }

    public void loadAds(Activity activity, ViewGroup adLayout, AdCallbackList requestList, boolean showOnLoad, boolean refresh) {
        if (requestList != null && requestList.listener != null) {
            requestList.listener.onAdFailed(new AdError("No fill", 3));
        }
    }

    public void showAd(Activity activity, ViewGroup adLayout) {
    }

    public void release(Activity activity) {
    }
}
