/*
 * Starts loading a splash ad whose request set is chosen by the device's country, and keeps the
 * controller and listener that the rest of the splash flow reads. Events from the controller pass
 * through SplashListenerAdapter, which reads listener from this object as each event arrives.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.ads.ff_2;
import com.google.android.gms.internal.ads.DateTimeUtils;
import com.google.android.gms.internal.ads.na_2;
import com.google.android.gms.internal.ads.zm1;
import com.google.android.gms.internal.ads.zq1;

import java.util.ArrayList;

import adcontrol.AdController;
import adlist.AdCallbackList;
import adlistener.AdListener;
import adplacement.AdPlacement;
import permission.guide.UnitConverter;

public class SplashAdLoader {
    public AdController loader;
    public AdListener listener;

    /**
     * When ff_2.k() returns false, the call returns before anything is stored, so loader and
     * listener keep their previous values.
     */
    public void load(Activity activity, AdListener listener) {
        if (!ff_2.k())
            return;
        this.listener = listener;
        AdCallbackList callback = new AdCallbackList(new SplashListenerAdapter(this, activity));
        AdController loader = new AdController();
        // Each call replaces the controller, so a loader from an earlier call can no longer be
        // reached from this object.
        this.loader = loader;
        String adUnitId = ff_2.h();

        ArrayList establishedRequests;

        // The request set depends on the user's country
        switch (DateTimeUtils.getUpperCaseCountryCode(activity)) {
            // US, CA, JP and KR share placement I_Splash_US_CA_JP_KR, IN has its own placement,
            // and any other code falls through to I_Splash. Each set has four unit entries and a
            // zq1 built with true. A null country code would make the string switch throw
            // NullPointerException.
            case "US":
            case "CA":
            case "JP":
            case "KR": {
                establishedRequests = UnitConverter.buildRequests(activity,
                        adUnitId, new AdPlacement("I_Splash_US_CA_JP_KR"),
                        new zq1(true),
                        new zm1(activity, "YOUR_ADMOB_SPLASH_US_CA_JP_KR_UNIT_ID_1"),
                        new na_2(activity, "YOUR_AD_MANAGER_SPLASH_US_CA_JP_KR_UNIT_ID"),
                        new zm1(activity, "YOUR_ADMOB_SPLASH_US_CA_JP_KR_UNIT_ID_2"),
                        new zm1(activity, "YOUR_ADMOB_SPLASH_US_CA_JP_KR_UNIT_ID_3")
                );
                break;
            }
            case "IN": {
                establishedRequests = UnitConverter.buildRequests(activity,
                        adUnitId, new AdPlacement("I_Splash_IN"),
                        new zq1(true),
                        new zm1(activity, "YOUR_ADMOB_SPLASH_IN_UNIT_ID_1"),
                        new na_2(activity, "YOUR_AD_MANAGER_SPLASH_IN_UNIT_ID"),
                        new zm1(activity, "YOUR_ADMOB_SPLASH_IN_UNIT_ID_2"),
                        new zm1(activity, "YOUR_ADMOB_SPLASH_IN_UNIT_ID_3")
                );
                break;
            }
            default: {
                establishedRequests = UnitConverter.buildRequests(activity,
                        adUnitId, new AdPlacement("I_Splash"),
                        new zq1(true),
                        new zm1(activity, "YOUR_ADMOB_SPLASH_UNIT_ID_1"),
                        new na_2(activity, "YOUR_AD_MANAGER_SPLASH_GLOBAL_UNIT_ID"),
                        new zm1(activity, "YOUR_ADMOB_SPLASH_UNIT_ID_2"),
                        new zm1(activity, "YOUR_ADMOB_SPLASH_UNIT_ID_3")
                );
                break;
            }
        }
        // Requests are added to the listener-wrapping list before load starts, so the controller
        // receives the complete set.
        callback.addAll(establishedRequests);
        loader.load(activity, callback);
    }
}
