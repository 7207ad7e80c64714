/*
 * Stand-in for the AdMob NativeAd adapter of the app's ad code (absent from the first commit). The
 * mediation SDK creates adapters by class name; its stand-in creates none. Holds what its listeners
 * (NativeAdListener, NativeAdLoadCallback) read and store.
 */
package ads2;

import mediation.AdCallbacks;

public final class NativeAd {
    public final String tag = "AdmobNative";
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;
    public int layoutId;
    public String adUnitId = "";
    public String extraInfo;
    public float aspectRatio = 1.91f;
    public int coverWidth;
    public boolean isVideoAd;
    public AdCallbacks.MediationListener listener;

    public static AdCallbacks.MediationListener getListener(NativeAd ad) {
        return ad.listener;
    }
}
