/*
 * Stand-in for the AdMob BannerAd adapter of the app's ad code (absent from the first commit). The
 * mediation SDK creates adapters by class name; its stand-in creates none. Holds what its event
 * listener (BannerAdListener) reads.
 */
package ads2;

import com.google.android.gms.ads.AdView;

import mediation.AdCallbacks;

public final class BannerAd {
    public final String tag = "AdmobBanner";
    public AdView adView;
    public String adUnitId = "";
    public String commonConfig;
    public AdCallbacks.MediationListener listener;

    public static AdCallbacks.MediationListener getListener(BannerAd bannerAd) {
        return bannerAd.listener;
    }
}
