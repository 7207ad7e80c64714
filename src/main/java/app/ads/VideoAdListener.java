/*
 * Passes ad events on to VideoAdCache. A load stamps loadTime and calls onShown on the cache
 * listener. A failure or close first calls onFailed or onClosed, then releases the cached ad. The
 * cache listener is read at each event, so clearing it stops any later notifications.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.permission.guide.GuideConfigProvider;

import common.AdError;

public class VideoAdListener implements adlistener.AdListener {

    public final VideoAdCache cache;
    public final Activity activity;

    public VideoAdListener(VideoAdCache cache, Activity activity) {
        this.cache = cache;
        this.activity = activity;
    }

    @Override
    public void onAdClosed(Context ctx) {
        if (cache.listener != null) {
            // The listener is notified before release, so it hears of the close while the
            // controller is still held by the cache.
            cache.listener.onClosed(activity);
        }
        cache.release(activity);
    }

    @Override
    public void onAdLoaded(Context ctx, GuideConfigProvider info) {
        cache.loadTime = System.currentTimeMillis();
        if (cache.listener != null) {
            cache.listener.onShown(activity);
        }
    }

    @Override
    public void onAdClicked(Context ctx, GuideConfigProvider info) {
    }

    @Override
    public void onAdFailed(AdError adError) {
        if (cache.listener != null) {
            cache.listener.onFailed(activity);
        }
        cache.release(activity);
    }

}
