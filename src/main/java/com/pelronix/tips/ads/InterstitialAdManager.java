package com.pelronix.tips.ads;

import android.app.Activity;

/**
 * Full-screen ad of the tips detail. No ad network is reachable here, so a load gets no fill and
 * showAd shows nothing.
 */
public class InterstitialAdManager {

    private static InterstitialAdManager instance;

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Activity activity) {
    }

    /** True when an ad was shown; never, without an ad network. */
    public boolean showAd() {
        return false;
    }
}
