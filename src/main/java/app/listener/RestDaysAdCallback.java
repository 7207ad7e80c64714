/*
 * Handles the interstitial ad result on the rest-days screen: it logs how long ago the ad timer
 * started and then closes the screen, setting an OK result only when showAd is false. The boolean
 * passed to onResult is not read.
 */
package app.listener;

import android.app.Activity;

import adloader.AdLoader;
import adtimer.AdTimer;
import zalledex.armworkoutformen.armexercises.ui.activity.exercises.RestDaysActivity;
import app.fit.CountryResolver;
import analytics.Analytics;

public final class RestDaysAdCallback implements AdLoader.LoadResultCallback {
    public final RestDaysActivity activity;
    public final boolean showAd;

    public RestDaysAdCallback(RestDaysActivity activity, boolean showAd) {
        this.activity = activity;
        this.showAd = showAd;
    }

    @Override
    public final void onResult(boolean isSplash) {
        Activity activity = this.activity;
        boolean showAd = this.showAd;
        // seconds since the ad timer was started
        long seconds = (System.currentTimeMillis() - AdTimer.startTime) / 1000L;
        // The label joins the country code, the word "back" and the elapsed seconds with "&".
        Analytics.logEvent(activity, "ad_int_new_show", CountryResolver.INSTANCE.getCountryCode(activity) + "&back&" + seconds);
        if (!showAd) {
            // -1 is Activity.RESULT_OK. When showAd is true no result is set here, so the caller
            // gets whatever was set before.
            activity.setResult(-1);
        }
        activity.finish();
    }
}
