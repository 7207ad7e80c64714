package com.pelronix.tips.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adcontrol.AdController;
import adlist.AdCallbackList;
import adlistener.NativeAdListener;
import app.permission.guide.GuideConfigProvider;
import common.AdError;

/**
 * Banner ad of the tips screens: load asks the ad controller for a banner, showAd puts a loaded one
 * into the screen's container. Without a fill the screens keep their ad space empty.
 */
public class BannerAdManager {

    private static BannerAdManager instance;

    private AdController controller;
    private View adView;

    public static synchronized BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void load(Activity activity) {
        controller = new AdController();
        controller.load(activity, new AdCallbackList(new NativeAdListener() {
            @Override
            public void onAdViewLoaded(Context context, View view, GuideConfigProvider info) {
                adView = view;
            }

            @Override
            public void onAdLoaded(Context context, GuideConfigProvider info) {
            }

            @Override
            public void onAdClosed(Context context) {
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

    public void destroy() {
        controller = null;
        adView = null;
    }

    /** Puts a loaded banner into the container; false (nothing shown) when none is loaded. */
    public boolean showAd(Activity activity, ViewGroup container, Object listener) {
        if (controller == null || !controller.isLoaded() || adView == null) {
            return false;
        }
        // The banner arrives as a view; it moves from an earlier screen's container into this one.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.removeAllViews();
        container.addView(adView);
        return true;
    }
}
