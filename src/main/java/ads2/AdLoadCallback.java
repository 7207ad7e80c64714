package ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.y01;
import common.AdErrorMessage;
import rewarded.RewardedAdHandle;
import rewarded.RewardedLoadCallback;
import sdk.FullScreenListener;
import sdk.LoadFailure;

/**
 * Handles the outcome of one load request and wires the loaded handle into the owning adapter.
 */
public final class AdLoadCallback extends RewardedLoadCallback {

    public final FullScreenListener fullScreenCallback;
    public final Context context;
    public final RewardedVideoAdapter owner;

    public AdLoadCallback(RewardedVideoAdapter rewardedVideoAdapter, FullScreenListener fullScreenCallback, Context context) {
        this.owner = rewardedVideoAdapter;
        this.fullScreenCallback = fullScreenCallback;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadFailure loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // The failure reaches the listener with the SDK's code and message embedded in the text,
        // using the same error type 1 as other load failures.
        y01.e().h((Context) this.context, this.owner.tag + ":onAdFailedToLoad:" + loadAdError.code + " -> " + loadAdError.message);
        if (this.owner.listener != null) {
            this.owner.listener.onAdLoadFailed((Context) this.context, new AdErrorMessage(this.owner.tag + ":onAdFailedToLoad errorCode:" + loadAdError.code + " -> " + loadAdError.message, 1));
        }
    }

    @Override
    public void onAdLoaded(Object ad) {
        super.onAdLoaded((RewardedAdHandle) ad);
        // The handle is stored and given its full-screen callback before onAdLoaded fires, so a
        // listener that shows right away finds it ready.
        this.owner.rewardedAd = (RewardedAdHandle) ad;
        ((RewardedAdHandle) ad).setFullScreenCallback(this.fullScreenCallback);
        y01.e().h((Context) this.context, this.owner.tag + ":onAdLoaded");
        if (this.owner.listener != null) {
            this.owner.listener.onAdLoaded(this.context, null);
            RewardedAdHandle rewardedAd = this.owner.rewardedAd;
            if (rewardedAd != null) {
                // A paid listener is attached only when the adapter has a listener. Without one,
                // paid events go unreported.
                rewardedAd.setPaidListener(new PaidEventListener(this));
            }
        }
    }

}
