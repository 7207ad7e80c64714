/*
 * Ad event listener bound to one InterstitialCache and one activity. A load stamps the cache's
 * loadTime. A close or a failure releases the cached ad with that activity. Clicks are ignored.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.permission.guide.GuideConfigProvider;

import common.AdError;

public class InterstitialCacheListener implements adlistener.AdListener {

    public final InterstitialCache cache;
    public final Activity activity;

    public InterstitialCacheListener(InterstitialCache cache, Activity activity) {
        this.cache = cache;
        this.activity = activity;
    }

    @Override
    public void onAdClosed(Context context) {
        // After this, show on the cache reports false until a new controller is assigned.
        cache.release(activity);
    }

    @Override
    public void onAdLoaded(Context context, GuideConfigProvider adInfo) {
        cache.loadTime = System.currentTimeMillis();
    }

    @Override
    public void onAdClicked(Context context, GuideConfigProvider adInfo) {

    }

    @Override
    public void onAdFailed(AdError error) {
        cache.release(activity);
    }
}
