/*
 * Forwards a splash controller's close, load and click events to the listener currently stored in
 * the SplashAdLoader, using the stored activity in place of the incoming context; failures are not
 * forwarded.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import common.AdError;
import app.permission.guide.GuideConfigProvider;
import adlistener.AdFullListener;
import adlistener.AdListener;

public class SplashListenerAdapter implements AdListener {
    public final SplashAdLoader splashAd;
    public final Activity activity;

    public SplashListenerAdapter(SplashAdLoader splashAd, Activity activity) {
        this.splashAd = splashAd;
        this.activity = activity;
    }

    @Override
    public void onAdClosed(Context context) {
        // The listener is read on each event, so one set on the loader after loading began still
        // receives later events, and a null listener drops them.
        AdListener listener = splashAd.listener;
        if (listener != null) {
            listener.onAdClosed(activity);
        }
    }

    @Override
    public void onAdLoaded(Context context, GuideConfigProvider data) {
        AdListener listener = splashAd.listener;
        if (listener != null) {
            listener.onAdLoaded(activity, data);
        }
    }

    @Override
    public void onAdClicked(Context context, GuideConfigProvider data) {
        AdFullListener listener = splashAd.listener;
        if (listener != null) {
            listener.onAdClicked(activity, data);
        }
    }

    @Override
    public void onAdFailed(AdError error) {
    }
}
