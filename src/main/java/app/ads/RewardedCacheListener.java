/*
 * Ad event listener bound to one RewardedCache and one activity. A load records the current time
 * in the cache's closeTime field. A close or a failure releases the cached ad with that activity.
 * Clicks are ignored.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.permission.guide.GuideConfigProvider;

import common.AdError;

public class RewardedCacheListener implements adlistener.AdListener {

    public final RewardedCache cache;
    public final Activity activity;

    public RewardedCacheListener(RewardedCache cache, Activity activity) {
        this.cache = cache;
        this.activity = activity;
    }

    @Override
    public void onAdClosed(Context context) {
        cache.release(activity);
    }

    @Override
    public void onAdLoaded(Context context, GuideConfigProvider adInfo) {
        // The load moment is stored in closeTime, which RewardedCache.show resets to 0 once the
        // shown ad reports its result.
        cache.closeTime = System.currentTimeMillis();
    }

    @Override
    public void onAdClicked(Context context, GuideConfigProvider adInfo) {

    }

    @Override
    public void onAdFailed(AdError error) {
        cache.release(activity);
    }
}
