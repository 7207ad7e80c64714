package com.pelronix.tips.ads;

import android.app.Activity;
import android.view.ViewGroup;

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

    /** Puts a loaded banner into the container; false (nothing shown) without an ad network. */
    public boolean showAd(Activity activity, ViewGroup container, Object listener) {
        return false;
    }
}
