/*
 * Keeps a single native ad and its rendered view. A new ad loads only on wide screens and only
 * when no fresh ad is cached. load checks the screen width, then ff_2.k(), then isValid. If the
 * previous request is older than the request interval, it releases first. It then starts a
 * controller whose listener stores the view, stamps loadTime and asks the registered fragment to
 * refresh its banner. release destroys the adapters, detaches the view and clears the static
 * instance, so the next getInstance builds a new cache.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adlist.AdCallbackList;

import app.dialog.RestFragment;

import app.permission.guide.GuideConfigProvider;

import com.google.android.gms.internal.ads.ff_2;

import common.AdError;
import kotlin.jvm.internal.Intrinsics;

import config.RemoteConfig;

public class NativeAdCache {

    public static NativeAdCache instance;
    public long loadTime;
    public long requestTime;
    public adcontrol.NativeAdController ad;
    public View adView;
    public AdViewListener listener;

    public static interface AdViewListener {

    }

    public static synchronized NativeAdCache getInstance() {
        if (instance == null) {
            instance = new NativeAdCache();
        }
        return instance;
    }

    /**
     * Returns false when there is no controller, and releases and returns false when a view is
     * older than the expiry time. Otherwise it returns true, including while a controller exists
     * but no view has arrived yet. Example: the default expiry is 1000*60*30 = 1,800,000 ms, so a
     * view loaded 31 minutes ago (1,860,000 ms) is dropped.
     */
    public boolean isValid(Activity act) {
        if (ad == null) {
            return false;
        }
        long newLoadTime = System.currentTimeMillis() - loadTime;

        long adIntervalTime = 1000L * 60L * 30L;
        Intrinsics.checkNotNull(act, "context");
        // The remote value replaces the 30-minute default only when it is non-empty. A non-numeric
        // value makes Long.parseLong throw NumberFormatException.
        String remoteVal = RemoteConfig.getString("ad_expired_time", String.valueOf(adIntervalTime));
        boolean isEmpty = remoteVal == null || remoteVal.length() == 0;
        if (!isEmpty) {
            adIntervalTime = Long.parseLong(remoteVal);
        }

        if (adView != null && newLoadTime > adIntervalTime) {
            release(act);
            return false;
        }
        return true;
    }

    public void release(Activity activity) {
        if (ad != null) {
            mediation.AdCallbacks AdCallbacks = ad.adapter;
            if (AdCallbacks != null)
                AdCallbacks.destroy(activity);
            AdCallbacks = ad.lastAdapter;
            // lastAdapter is destroyed only when it is a different object from adapter, so one
            // adapter is never destroyed twice.
            if (AdCallbacks != null && ad.adapter != AdCallbacks)
                AdCallbacks.destroy(activity);

            ad.listener = null;
            ad.activity = null;
            this.ad = null;
        }
        if (adView != null) {
            ViewGroup rootView = (ViewGroup) adView.getParent();
            if (rootView != null) {
                // Empties the whole parent container, not just the ad view.
                rootView.removeAllViews();
            }
        }
        adView = null;
        // After this, getInstance builds a fresh cache, and load puts this object back into the
        // static field.
        instance = null;
    }

    public synchronized void load(final Activity activity) {
        int adLoadingThresh = 480;
        // Screens 480 pixels wide or narrower never load a native ad.
        if (activity.getResources().getDisplayMetrics().widthPixels <= adLoadingThresh) {
            return;
        }
        if (!ff_2.k()) {
            return;
        }
        if (isValid(activity)) {
            return;
        }

        // A requestTime of 0 means no request has been made yet. A request older than the interval
        // (default 1,800,000 ms) releases the old ad before the reload.
        if (this.requestTime != 0) {
            long newRequestTime = System.currentTimeMillis() - this.requestTime;
            long adIntervalTime = 1000L * 60L * 30L;
            String remoteVal = RemoteConfig.getString("ad_request_interval", String.valueOf(adIntervalTime));
            boolean isEmpty = remoteVal == null || remoteVal.length() == 0;
            if (!isEmpty) {
                adIntervalTime = Long.parseLong(remoteVal);
            }

            if (newRequestTime > adIntervalTime) {
                release(activity);
            }
        }

        AdCallbackList adviewList = new AdCallbackList(new adlistener.NativeAdListener() {
            @Override
            public void onAdViewLoaded(Context ctx, View view, GuideConfigProvider info) {
                if (view != null) {
                    adView = view;
                    loadTime = System.currentTimeMillis();

                    if (listener != null) {
                        // The registered listener must be a CallbackAdapter whose target is a
                        // RestFragment. Any other type throws ClassCastException here.
                        CallbackAdapter adAdapter = (CallbackAdapter) listener;
                        RestFragment fragment = (RestFragment) adAdapter.target;
                        fragment.updateBannerAd();
                    }
                }
            }

            @Override
            public void onAdClicked(Context ctx, GuideConfigProvider info) {
            }

            @Override
            public void onAdFailed(AdError adError) {
                release(activity);
            }
        });
        adcontrol.NativeAdController newAd = ad = new adcontrol.NativeAdController();
        instance = this;

        ff_2.i(activity, adviewList);

        newAd.load(activity, adviewList);


        requestTime = System.currentTimeMillis();
    }

}
