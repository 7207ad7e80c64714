package com.pelronix.tips.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import adcontrol.InterstitialController;
import adlist.AdCallbackList;
import adlistener.AdListener;
import app.permission.guide.GuideConfigProvider;
import common.AdError;

/**
 * Full-screen ad of the tips detail: loadAd asks the interstitial controller for an ad, showAd
 * shows it once loaded. Without a fill showAd shows nothing.
 */
public class InterstitialAdManager {

    private static InterstitialAdManager instance;

    private InterstitialController controller;
    private Activity activity;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public void loadAd(Activity activity) {
        release();
        this.activity = activity;
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) {
                if (a == InterstitialAdManager.this.activity) {
                    release();
                }
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        controller = new InterstitialController();
        controller.load(activity, new AdCallbackList(new AdListener() {
            @Override
            public void onAdLoaded(Context context, GuideConfigProvider info) {
            }

            @Override
            public void onAdClosed(Context context) {
                controller = null;
            }

            @Override
            public void onAdClicked(Context context, GuideConfigProvider info) {
            }

            @Override
            public void onAdFailed(AdError error) {
                controller = null;
            }
        }));
    }

    /** True when an ad was shown; false while none is loaded. */
    public boolean showAd() {
        if (controller == null || controller.adapter == null || !controller.adapter.isLoaded()) {
            return false;
        }
        controller.adapter.show(activity);
        return true;
    }

    private void release() {
        if (activity != null && lifecycleCallbacks != null) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        lifecycleCallbacks = null;
        activity = null;
        controller = null;
    }
}
