/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad is ever loaded; loads report
 * "no fill" to their callbacks. Called members only.
 */
package com.google.android.gms.ads;

/** Events of a banner or native ad; the default does nothing. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
