/*
 * Relays the Google Mobile Ads callbacks for one NativeAd into the app's own logging and listener.
 * Each event calls the base AdListener first and then writes a log line prefixed with the owner's
 * tag. Click, impression and load failure are also forwarded to the listener that
 * NativeAd.getListener returns for the owner, but only when it returns one. Open, close and load
 * success never reach that listener. Because context and owner are final, one instance serves a
 * single ad for its whole life.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.AdLogger;

import common.AdError;

public final class NativeAdListener extends AdListener {
    /**
     * Supplies the tag for log lines and, through NativeAd.getListener, the listener that receives
     * events.
     */
    public final NativeAd owner;
    public final Context context;

    public NativeAdListener(NativeAd owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void onAdClicked() {
        super.onAdClicked();
        AdLogger.getInstance().log(this.context, owner.tag + ":onAdClicked");
        // With no listener set, a click is logged and then dropped.
        if (NativeAd.getListener(owner) != null) {
            NativeAd.getListener(owner).onAdClicked(this.context);
        }
    }

    public void onAdClosed() {
        super.onAdClosed();
        AdLogger.getInstance().log(this.context,  owner.tag + ":onAdClosed");
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // With tag "feed", code 0 and message "x", this logs "feed:onAdFailedToLoad errorCode:0 ->
        // x".
        AdLogger.getInstance().log(this.context, owner.tag + ":onAdFailedToLoad errorCode:" + loadAdError.getCode() + " -> " + loadAdError.getMessage());
        if (NativeAd.getListener(owner) != null) {
            // The AdError repeats the logged text and carries code 1.
            NativeAd.getListener(owner).onAdLoadFailed(this.context, new AdError(owner.tag + ":onAdFailedToLoad errorCode:" + loadAdError.getCode() + " -> " + loadAdError.getMessage(), 1));
        }
    }

    public void onAdImpression() {
        super.onAdImpression();
        // Impressions here are both logged and forwarded.
        AdLogger.getInstance().log(this.context, owner.tag + ":onAdImpression");
        if (NativeAd.getListener(owner) != null) {
            NativeAd.getListener(owner).onAdImpression(this.context);
        }
    }

    public void onAdLoaded() {
        // A successful load is only logged; the listener is not told.
        super.onAdLoaded();
        AdLogger.getInstance().log(this.context, owner.tag + ":onAdLoaded");
    }

    public void onAdOpened() {
        super.onAdOpened();
        AdLogger.getInstance().log(this.context, owner.tag + ":onAdOpened");
    }
}
