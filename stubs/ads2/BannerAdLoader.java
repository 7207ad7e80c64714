/*
 * Stand-in for the AdMob BannerAdLoader adapter of the app's ad code (absent from the first commit).
 * The mediation SDK creates adapters by class name; its stand-in creates none. Holds what its event
 * listener (BannerAdLoaderListener) reads.
 */
package ads2;

import mediation.AdCallbacks;

public final class BannerAdLoader {
    public final String tag = "AdmobBannerLoader";
    public AdCallbacks.MediationListener listener;

    public static AdCallbacks.MediationListener getListener(BannerAdLoader loader) {
        return loader.listener;
    }
}
