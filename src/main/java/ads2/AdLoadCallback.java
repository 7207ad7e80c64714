/*
 * Receives the outcome of a rewarded ad load started by RewardedVideoAdapter and hands it back to
 * that adapter. On success it stores the ad on the adapter, attaches the full-screen callback
 * chosen at load time and notifies the adapter's listener. On failure it logs and reports an
 * AdError with code 1. The context and adapter are kept so the logging and listener calls can run
 * whenever the ad SDK calls back.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import common.AdError;

public final class AdLoadCallback extends RewardedAdLoadCallback {

    public final FullScreenContentCallback fullScreenCallback;
    public final Context context;
    public final RewardedVideoAdapter owner;

    public AdLoadCallback(RewardedVideoAdapter rewardedVideoAdapter, FullScreenContentCallback fullScreenCallback, Context context) {
        this.owner = rewardedVideoAdapter;
        this.fullScreenCallback = fullScreenCallback;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLogger.getInstance().log((Context) this.context, this.owner.tag + ":onAdFailedToLoad:" + loadAdError.getCode() + " -> " + loadAdError.getMessage());
        if (this.owner.listener != null) {
            this.owner.listener.onAdLoadFailed((Context) this.context, new AdError(this.owner.tag + ":onAdFailedToLoad errorCode:" + loadAdError.getCode() + " -> " + loadAdError.getMessage(), 1));
        }
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        super.onAdLoaded(ad);
        // Storing the ad here is what makes the adapter's isLoaded return true and lets show and
        // destroy reach it.
        this.owner.rewardedAd = ad;
        ad.setFullScreenContentCallback(this.fullScreenCallback);
        AdLogger.getInstance().log((Context) this.context, this.owner.tag + ":onAdLoaded");
        if (this.owner.listener != null) {
            this.owner.listener.onAdLoaded(this.context, null);
            RewardedAd rewardedAd = this.owner.rewardedAd;
            // The paid-event listener is attached only when a listener is registered, and it reads
            // the ad back from the adapter when revenue arrives.
            if (rewardedAd != null) {
                rewardedAd.setOnPaidEventListener(new PaidEventListener(this));
            }
        }
    }

}
