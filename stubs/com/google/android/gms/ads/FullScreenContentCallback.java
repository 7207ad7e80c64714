/*
 * Stand-in for the Google Mobile Ads SDK (not served here): no ad is ever loaded; loads report
 * "no fill" to their callbacks. Called members only.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
