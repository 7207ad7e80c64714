/*
 * Relays ad events to whatever listener AdManager holds when each event arrives, always passing
 * the stored activity instead of the incoming context. A close or a failure also releases the
 * manager's splash ad, and a load stamps the manager's load time.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import common.AdError;
import app.permission.guide.GuideConfigProvider;
import adlistener.AdFullListener;
import adlistener.AdListener;

public class AdListenerAdapter implements AdListener {
    public final AdManager manager;
    public final Activity activity;

    public AdListenerAdapter(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdClosed(Context context) {
        AdListener listener = manager.listener;
        if (listener != null)
            listener.onAdClosed(activity);
        manager.release(activity);
    }

    @Override
    public void onAdLoaded(Context context, GuideConfigProvider data) {
        AdListener listener = manager.listener;
        if (listener != null)
            listener.onAdLoaded(activity, data);
        // This is recorded after the listener runs, so a listener that reads lastLoadTime inside
        // onAdLoaded still sees the previous load's time.
        manager.lastLoadTime = System.currentTimeMillis();
    }

    @Override
    public void onAdClicked(Context context, GuideConfigProvider data) {
        AdFullListener listener = manager.listener;
        if (listener != null) {
            listener.onAdClicked(activity, data);
        }
    }

    @Override
    public void onAdFailed(AdError error) {
        AdFullListener listener = manager.listener;
        if (listener != null)
            listener.onAdFailed(error);
        manager.release(activity);
    }
}
