/*
 * Stand-in for the AdMob native card adapter of the app's ad code (absent from the first commit).
 * The mediation SDK creates adapters by class name; its stand-in creates none. Holds what its load
 * callback (AdmobNativeLoadCallback) reads and stores.
 */
package app.admob.card;

import com.google.android.gms.ads.nativead.NativeAd;

import mediation.AdCallbacks;

public final class AdmobNativeCardModel {
    public NativeAd nativeAd;
    public int layoutId;
    public float coverRatio = 1.91f;
    public int coverWidth;
    public boolean disableVideo;
    public String adUnitId = "";
    public String adType;
    public AdCallbacks.MediationListener listener;
}
