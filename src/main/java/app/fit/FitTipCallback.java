/*
 * Reacts to a fit permission request. On success it shows the tip card only if DeviceUtils reports
 * the activity as authorized. On failure it hides the card and logs an analytics event. Start and
 * dismiss do nothing.
 */
package app.fit;

import android.app.Activity;
import android.view.View;

import analytics.AnalyticsHelper;
import fit.DeviceUtils;
import fit.FitCallback;

public final class FitTipCallback implements FitCallback {
    public final View tipCard;
    public final Activity activity;

    public FitTipCallback(View view, Activity activity) {
        tipCard = view;
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        tipCard.setVisibility(View.GONE);
        AnalyticsHelper.Companion.getInstance().logEvent("google_fit_event");
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {
        tipCard.setVisibility(DeviceUtils.isFitAuthorized(activity) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDismiss() {

    }
}
