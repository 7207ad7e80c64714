/*
 * Relays full-screen events of a shown rewarded ad to the owning RewardedVideoAdapter's listener
 * and to the ad logger. Dismissal and a failure to show end the same way. The show tracker is told
 * of the dismissal unless the adapter marked itself a test device, the listener gets onAdClosed,
 * and the adapter is destroyed, which drops its ad so isLoaded turns false. The activity is kept
 * only to pass to destroy.
 */
package ads2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import tracker.AdShowTracker;

public final class FullScreenCallback extends FullScreenContentCallback {

    public final Context context;
    public final RewardedVideoAdapter adapter;
    public final Activity activity;

    public FullScreenCallback(RewardedVideoAdapter adapter, Context context, Activity activity) {
        this.adapter = adapter;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        if (this.adapter.listener != null) {
            this.adapter.listener.onAdClicked(this.context);
        }
        AdLogger.getInstance().log((Context) this.context, this.adapter.tag + ":onAdClicked");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdLogger.getInstance().log((Context) this.context, this.adapter.tag + ":onAdDismissedFullScreenContent");
        if (!this.adapter.testDevice) {
            AdShowTracker.getInstance().onDismiss(this.context);
        }
        if (this.adapter.listener != null) {
            this.adapter.listener.onAdClosed(this.context);
        }
        // Destroying here clears the ad's callback and the adapter's reference, so a dismissed ad
        // cannot be shown a second time.
        this.adapter.destroy(this.activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdLogger.getInstance().log(this.context, this.adapter.tag + ":onAdFailedToShowFullScreenContent:" + adError.getCode() + " -> " + adError.getMessage());
        // A failed show still reaches the tracker's onDismiss, pairing with the onShow that show
        // records before playing the ad, just as the dismissal path does.
        if (!this.adapter.testDevice) {
            AdShowTracker.getInstance().onDismiss(this.context);
        }
        if (this.adapter.listener != null) {
            this.adapter.listener.onAdClosed(this.context);
        }
        this.adapter.destroy(this.activity);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        AdLogger.getInstance().log((Context) this.context, this.adapter.tag + ":onAdImpression");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdLogger.getInstance().log((Context) this.context, this.adapter.tag + ":onAdShowedFullScreenContent");
        if (this.adapter.listener != null) {
            this.adapter.listener.onAdShown(this.context);
        }
    }

}
