package ads2;

import android.content.Context;

import app.admob.card.AdEventReporter;
import rewarded.RewardedAdHandle;
import sdk.PaidListener;
import sdk.PaidValue;
import sdk.ResponseDetails;

/**
 * Forwards each paid event to AdEventReporter with the ad unit id, response id, adapter tag and
 * common config.
 */
public final class PaidEventListener
        implements PaidListener {

    public final AdLoadCallback parent;

    public PaidEventListener(AdLoadCallback adLoadCallback) {
        this.parent = adLoadCallback;
    }

    @Override
    public final void onPaid(PaidValue adValue) {
        String responseId;
        RewardedAdHandle ad;
        ResponseDetails details;
        Context context = this.parent.context;
        String adUnitId = this.parent.owner.adUnitId;
        // The response id is null once destroy() has cleared the handle, or when no response
        // details exist. The event is still reported.
        if ((ad = this.parent.owner.rewardedAd) != null && (details = ad.getResponseDetails()) != null) {
            responseId = details.getResponseId();
        } else {
            responseId = null;
        }
        RewardedVideoAdapter owner = this.parent.owner;
        AdEventReporter.reportPaidEvent(context, adValue, adUnitId, responseId, owner.tag, owner.commonConfig);
    }
}
