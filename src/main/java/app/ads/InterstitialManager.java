package app.ads;

import android.app.Activity;
import android.content.Context;

import adcontrol.InterstitialController;
import adlist.AdCallbackList;
import adlistener.AdListener;
import app.permission.guide.GuideConfigProvider;
import common.AdError;

/**
 * Holds the one interstitial controller of the unlock flow and hands its events to callback.
 */
public final class InterstitialManager {

    /** What the interstitial of the unlock flow reports. */
    public interface InterstitialCallback {
        void onAdLoaded(Context context);

        void onAdClosed(Context context);

        void onAdFailed(Context context);

        void onAdClicked(Context context);
    }

    private static InterstitialManager instance;

    public InterstitialCallback callback;
    public InterstitialController controller;
    /** True while a load runs and the ad has not been shown yet. */
    public boolean pending;
    public long loadTime;

    public static synchronized InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * Reports a ready interstitial at once; otherwise requests a new one, whose outcome reaches
     * callback.
     */
    public void load(final Activity activity, InterstitialCallback callback) {
        this.callback = callback;
        if (controller != null && controller.adapter != null && controller.adapter.isLoaded()) {
            callback.onAdLoaded(activity);
            return;
        }
        pending = true;
        InterstitialController newController = controller = new InterstitialController();
        newController.load(activity, new AdCallbackList(new AdListener() {
            @Override
            public void onAdLoaded(Context context, GuideConfigProvider info) {
                loadTime = System.currentTimeMillis();
                if (InterstitialManager.this.callback != null) {
                    InterstitialManager.this.callback.onAdLoaded(activity);
                }
            }

            @Override
            public void onAdClosed(Context context) {
                pending = false;
                if (InterstitialManager.this.callback != null) {
                    InterstitialManager.this.callback.onAdClosed(context);
                }
            }

            @Override
            public void onAdClicked(Context context, GuideConfigProvider info) {
                if (InterstitialManager.this.callback != null) {
                    InterstitialManager.this.callback.onAdClicked(context);
                }
            }

            @Override
            public void onAdFailed(AdError error) {
                pending = false;
                controller = null;
                if (InterstitialManager.this.callback != null) {
                    InterstitialManager.this.callback.onAdFailed(activity);
                }
            }
        }));
    }

    /** Shows the loaded interstitial over the activity; false when none is loaded. */
    public boolean show(Activity activity) {
        if (controller != null && controller.adapter != null && controller.adapter.isLoaded()) {
            controller.adapter.show(activity);
            return true;
        }
        return false;
    }
}
