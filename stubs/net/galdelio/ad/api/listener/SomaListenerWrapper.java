/*
 * Stand-in for the Soma ad SDK's listener wrapper (not served here): hands banner events on to the
 * banner listener that is set, if any; native events have no listener here.
 */
package net.galdelio.ad.api.listener;

import net.galdelio.ad.api.nativead.SomaNativeResponse;

public final class SomaListenerWrapper {
    private BannerAdListener bannerAdListener;

    public void setBannerAdListener(BannerAdListener listener) {
        this.bannerAdListener = listener;
    }

    public void onBannerAdClick() {
        if (bannerAdListener != null) {
            bannerAdListener.onBannerAdClick();
        }
    }

    public void onBannerAdPresent() {
        if (bannerAdListener != null) {
            bannerAdListener.onBannerAdPresent();
        }
    }

    public void onBannerAdFailed(String error) {
        if (bannerAdListener != null) {
            bannerAdListener.onBannerAdFailed(error);
        }
    }

    public void onNativeAdLoaded(SomaNativeResponse response) {
    }

    public void onNativeAdFail(String error) {
    }
}
