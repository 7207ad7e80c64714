package com.pelronix.tips.ads;

import android.app.Activity;

/**
 * Banner ad of the tips screens. No ad network is reachable here, so a load shows nothing (no
 * fill) and the screens keep their ad space empty.
 */
public class BannerAdManager {

    private static BannerAdManager instance;

    public static synchronized BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void load(Activity activity) {
    }

    public void destroy() {
    }
}
