/*
 * Bridges the Google Mobile Ads banner callbacks for one BannerAdLoader into the app's own logging
 * and listener. Every event is first passed to the base AdListener. Open, close and load success
 * are only logged. Click, impression and load failure are forwarded to whatever listener
 * BannerAdLoader.getListener returns for the owner, if it returns one. The owner's tag prefixes
 * every message, so log lines from different loaders can be told apart.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.AdLogger;

import common.AdError;

public final class BannerAdLoaderListener extends AdListener {
    /**
     * The loader whose tag labels the log lines and whose listener receives forwarded events.
     */
    public final BannerAdLoader owner;
    public final Context context;

    public BannerAdLoaderListener(BannerAdLoader owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void onAdClicked() {
        super.onAdClicked();
        AdLogger.getInstance().log(this.context, owner.tag + ":onAdClicked");
        // Forwarding is skipped when the owner has no listener, so a click is only logged.
        if (BannerAdLoader.getListener(owner) != null) {
            BannerAdLoader.getListener(owner).onAdClicked(this.context);
        }
    }

    public void onAdClosed() {
        super.onAdClosed();
        AdLogger.getInstance().log(this.context, owner.tag + ":onAdClosed");
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // With tag "top", code 3 and message "m", this logs "top:onAdFailedToLoad errorCode:3 ->
        // m".
        AdLogger.getInstance().log(this.context, owner.tag + ":onAdFailedToLoad errorCode:" + loadAdError.getCode() + " -> " + loadAdError.getMessage());
        if (BannerAdLoader.getListener(owner) != null) {
            // The listener receives the same text that was logged, wrapped in an AdError with code
            // 1.
            BannerAdLoader.getListener(owner).onAdLoadFailed(this.context, new AdError(owner.tag + ":onAdFailedToLoad errorCode:" + loadAdError.getCode() + " -> " + loadAdError.getMessage(), 1));
        }
    }

    /**
     * Impressions are forwarded without a log line, unlike the other events.
     */
    public void onAdImpression() {
        super.onAdImpression();
        if (BannerAdLoader.getListener(owner) != null) {
            BannerAdLoader.getListener(owner).onAdImpression(this.context);
        }
    }

    /**
     * Success is only logged here; nothing reaches the owner's listener.
     */
    public void onAdLoaded() {
        super.onAdLoaded();
        AdLogger.getInstance().log(this.context, owner.tag + ":onAdLoaded");
    }

    public void onAdOpened() {
        super.onAdOpened();
        AdLogger.getInstance().log(this.context, owner.tag + ":onAdOpened");
    }
}
