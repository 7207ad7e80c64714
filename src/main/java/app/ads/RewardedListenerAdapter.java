package app.ads;

import android.app.Activity;
import android.content.Context;

import adlistener.AdListener;
import app.permission.guide.GuideConfigProvider;
import common.AdError;

/**
 * Hears the rewarded video request of the unlock flow and hands it on to the manager's callback.
 */
public final class RewardedListenerAdapter implements AdListener {
    public final RewardedAdManager manager;
    public final Activity activity;

    public RewardedListenerAdapter(RewardedAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Context context, GuideConfigProvider info) {
        manager.lastLoadTime = System.currentTimeMillis();
        if (manager.callback != null) {
            manager.callback.onAdLoaded(activity);
        }
    }

    @Override
    public void onAdClosed(Context context) {
        if (manager.callback != null) {
            manager.callback.onAdClosed(context);
        }
    }

    @Override
    public void onAdClicked(Context context, GuideConfigProvider info) {
    }

    @Override
    public void onAdFailed(AdError error) {
        manager.release(activity);
        if (manager.callback != null) {
            manager.callback.onAdFailed(activity);
        }
    }
}
