/*
 * Stand-in for the app's interstitial ad manager (ads are not rebuilt in this build): no ad is
 * ever loaded, so there is never one to show and the call returns without showing anything.
 */
package app.core;

import android.app.Activity;

public final class InterstitialManager {

    private InterstitialManager() {
    }

    public static void showInterstitial(Activity activity) {
    }
}
