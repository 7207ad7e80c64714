/*
 * Stand-in for the Soma ad SDK's banner listener (not served here).
 */
package net.galdelio.ad.api.listener;

public interface BannerAdListener {
    void onBannerAdPresent();

    void onBannerAdFailed(String error);

    void onBannerAdClick();
}
