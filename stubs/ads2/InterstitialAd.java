/*
 * Stand-in for the AdMob InterstitialAd adapter of the app's ad code (absent from the first commit).
 * The mediation SDK creates adapters by class name; its stand-in creates none. Holds what its load
 * callback (InterstitialAdListener) reads and stores.
 */
package ads2;

import mediation.AdCallbacks;

public final class InterstitialAd {
    public final String tag = "AdmobInterstitial";
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public String adUnitId = "";
    public String commonConfig;
    public AdCallbacks.MediationListener listener;

    public static AdCallbacks.MediationListener getListener(InterstitialAd ad) {
        return ad.listener;
    }
}
