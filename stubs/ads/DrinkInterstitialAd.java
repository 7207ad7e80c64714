package ads;

import android.app.Activity;

/**
 * Stand-in for the app's interstitial ad of the water screens (ads are not part of this build):
 * preloading loads nothing, so no ad is ever ready.
 */
public final class DrinkInterstitialAd {

    private static final DrinkInterstitialAd INSTANCE = new DrinkInterstitialAd();

    private DrinkInterstitialAd() {
    }

    public static DrinkInterstitialAd getInstance() {
        return INSTANCE;
    }

    public void preload(Activity activity) {
    }

    /** Hands the callback false: no ad was ready, so none showed. */
    public void showAd(Activity activity, kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback, boolean exit) {
        if (callback != null) {
            callback.invoke(false);
        }
    }
}
