/*
 * Stand-in for the interstitial adapter of the maker's ad mediation SDK (not served here): the
 * loaded interstitial, shown over an activity. No ad network is reachable, so none is ever made.
 */
package adloader;

import android.app.Activity;

public interface InterstitialAdapter {
    boolean isLoaded();

    void show(Activity activity);
}
