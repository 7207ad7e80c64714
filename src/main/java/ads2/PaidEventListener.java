/*
 * Forwards each paid event of a loaded rewarded ad to AdEventReporter together with the ad unit
 * id, the adapter tag and its common config, all read from the adapter through the owning
 * AdLoadCallback.
 */
package ads2;

import android.content.Context;

import app.admob.card.AdEventReporter;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class PaidEventListener
        implements OnPaidEventListener {

    public final AdLoadCallback parent;

    public PaidEventListener(AdLoadCallback adLoadCallback) {
        this.parent = adLoadCallback;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        String responseId;
        RewardedAd ad;
        ResponseInfo details;
        Context context = this.parent.context;
        String adUnitId = this.parent.owner.adUnitId;
        // The response id is looked up when the event fires and is null when the adapter no longer
        // holds an ad or the ad has no response info.
        if ((ad = this.parent.owner.rewardedAd) != null && (details = ad.getResponseInfo()) != null) {
            responseId = details.getResponseId();
        } else {
            responseId = null;
        }
        RewardedVideoAdapter owner = this.parent.owner;
        AdEventReporter.reportPaidEvent(context, adValue, adUnitId, responseId, owner.tag, owner.commonConfig);
    }
}
