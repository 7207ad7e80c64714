/*
 * Loads a rewarded video ad for an activity and reports onReady, onError, onClosed and onRewarded
 * to one VideoAdLoadListener. load reuses a ready ad that is younger than the expiry time and
 * releases a stale ad or request. If no load is in progress, it builds a list of ad configurations
 * and orders it using ff_2.K, remote config or a built-in default, then starts the controller. The
 * request listener resets isLoading on every event except a click, and releases on a close or a
 * failure. release destroys the adapter, clears callback and nulls the static instance.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import adconfig.AdConfig;
import adlist.AdCallbackList;

import app.admob.card.AdEventReporter;
import app.audio.player2.AccountLoginHandler;
import app.permission.guide.GuideConfigProvider;
import app.tts.AppUtils;

import ads2.AdClassNames;

import base.BaseFragment;

import com.google.android.gms.internal.ads.ff_2;
import com.google.android.gms.internal.ads.pr;

import common.AdError;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import config.RemoteConfig;

public class VideoAdLoader {

    public static VideoAdLoader instance;

    /**
     * Creates a loader when the static field is empty. release empties it, and a load that starts
     * a request puts this object back.
     */
    public static VideoAdLoader getInstance() {
        if (instance == null) {
            instance = new VideoAdLoader();
        }
        return instance;
    }

    /**
     * Milliseconds when the current ad finished loading, compared against ad_expired_time.
     */
    public long loadTime;
    /**
     * Milliseconds of the last request that was started. 0 means none, which skips the
     * request-interval check.
     */
    public long requestTime;

    public VideoAdLoadListener callback;
    public adcontrol.VideoAdController ad;
    public boolean isLoading = false;

    public void load(final Activity activity, VideoAdLoadListener listener) {
        // Stored before any check, so it replaces the previous caller's listener even when the
        // method returns early.
        this.callback = listener;

        if (!ff_2.k()) {
            return;
        }

        // A ready adapter short-circuits. Within the expiry time (default 1,800,000 ms) the caller
        // gets onReady at once; otherwise the stale ad is released and a new load follows.
        // Example: an ad loaded 10 minutes ago gives 600,000 <= 1,800,000, so onReady fires and
        // the method returns.
        boolean isReady = ad != null && ad.adapter != null && ad.adapter.isReady();
        if (isReady) {
            long newLoadTime = System.currentTimeMillis() - this.loadTime;

            long adIntervalTime = 1000L * 60L * 30L;
            String remoteVal = RemoteConfig.getString("ad_expired_time", String.valueOf(adIntervalTime));
            boolean isEmpty = remoteVal == null || remoteVal.length() == 0;
            if (!isEmpty) {
                // A non-numeric remote value makes Long.parseLong throw NumberFormatException out
                // of load.
                adIntervalTime = Long.parseLong(remoteVal);
            }

            if (newLoadTime <= adIntervalTime) {
                isLoading = false;

                if (callback != null)
                    callback.onReady(activity);

                return;
            } else {
                release(activity);
            }
        }

        // A request older than the interval is released and isLoading is reset, so a new request
        // can start. Example: with the default 1,800,000 ms, a request made 31 minutes ago
        // (1,860,000 ms) qualifies. One made 5 minutes ago leaves isLoading as it was.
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
                isLoading = false;
            }
        }

        // release() above may have cleared the callback, so the latest caller is stored again.
        this.callback = listener;

        // Each event reads the callback field when it fires, so it reaches the listener stored by
        // the latest load call, not necessarily the one present when the request began.
        AdCallbackList adviewList = new AdCallbackList(new adlistener.RewardedAdListener() {

            @Override
            public void onAdClosed(Context ctx) {
                isLoading = false;
                if (callback != null) {
                    callback.onClosed(activity);
                }
                release(activity);
            }

            @Override
            public void onAdLoaded(Context ctx, GuideConfigProvider info) {
                isLoading = false;
                if (callback != null) {
                    callback.onReady(activity);
                }
                loadTime = System.currentTimeMillis();
            }

            @Override
            public void onAdClicked(Context ctx, GuideConfigProvider info) {
            }

            @Override
            public void onAdFailed(AdError err) {
                isLoading = false;
                if (callback != null) {
                    callback.onError(activity);
                }
                release(activity);
            }

            @Override
            public void onAdRewarded(Context ctx, GuideConfigProvider info) {
                // A reward does not release the ad. Release waits for onAdClosed or onAdFailed.
                isLoading = false;
                if (callback != null) {
                    callback.onRewarded(activity);
                }
            }
        });

        // Only one request runs at a time. A call made while loading only swaps the callback, and
        // the list built above goes unused.
        if (!isLoading) {
            isLoading = true;

            // Each request gets a fresh controller. instance is set again because release may have
            // nulled it.
            ad = new adcontrol.VideoAdController();
            instance = this;

            // When AccountLoginHandler.loggedIn is true, no configurations are added and the
            // request list stays empty.
            boolean act_loggedin = AccountLoginHandler.loggedIn;
            if (!act_loggedin) {
                // An ff_2.K value of "[]" counts as no preset order, so the remote order or the
                // default order is used.
                String adOrder = TextUtils.equals(ff_2.K, "[]") ? "" : ff_2.K;
                String configKey = "R_V_VIDEO";
                ArrayList adConfigs = new ArrayList<>();

                // Each non-empty unit id adds one configuration labelled h, m or r. The same id is
                // put into the bundle under both adh_id and ads_id.
                String unitId = "YOUR_ADMOB_REWARDED_UNIT_ID_H";
                if (!TextUtils.isEmpty(unitId)) {
                    pr params = new pr(unitId);
                    ((Bundle) params.w).putString("adh_id", unitId);
                    ((Bundle) params.w).putString("ads_id", unitId);
                    adConfigs.add(new AdConfig(AdEventReporter.adapterName, "h", params));
                }

                unitId = "YOUR_ADMOB_REWARDED_UNIT_ID_M";
                if (!TextUtils.isEmpty(unitId)) {
                    pr params = new pr(unitId);
                    ((Bundle) params.w).putString("adh_id", unitId);
                    ((Bundle) params.w).putString("ads_id", unitId);
                    adConfigs.add(new AdConfig(AdEventReporter.adapterName, "m", params));
                }

                unitId = "YOUR_ADMOB_REWARDED_UNIT_ID_R";
                if (!TextUtils.isEmpty(unitId)) {
                    pr params = new pr(unitId);
                    ((Bundle) params.w).putString("adh_id", unitId);
                    ((Bundle) params.w).putString("ads_id", unitId);
                    adConfigs.add(new AdConfig(AdEventReporter.adapterName, "r", params));
                }

                // This entry uses AdClassNames.appOpenClassName instead of
                // AdEventReporter.adapterName and adds no bundle keys.
                unitId = "YOUR_AD_MANAGER_REWARDED_UNIT_ID";
                if (!TextUtils.isEmpty(unitId)) {
                    pr params = new pr(unitId);
                    adConfigs.add(new AdConfig(AdClassNames.appOpenClassName, "r", params));
                }

                if (TextUtils.isEmpty(adOrder)) {
                    // When isBuildNotExpired is true, the fixed configurations added above are
                    // dropped before ordering.
                    if (AppUtils.Companion.isBuildNotExpired(activity)) {
                        adConfigs.clear();
                    }
                    String configJson = RemoteConfig.getAdConfig(activity, null);
                    if (!configJson.equals("")) {
                        try {
                            JSONObject json = new JSONObject(configJson);
                            // Prefers the R_V_VIDEO key and falls back to AD_VIDEO. If neither
                            // exists, the order becomes null and the default order is used.
                            if (json.has("R_V_VIDEO")) {
                                configKey = "R_V_VIDEO";
                            } else {
                                configKey = "AD_VIDEO";
                            }
                            if (json.has(configKey)) {
                                adOrder = json.getString(configKey);
                                JSONArray entries = new JSONArray(adOrder);
                                JSONArray selected = new JSONArray();
                                // Entries are plain names or name:percent. For "x:30",
                                // nextInt(100)+1 yields 1 to 100, so the entry is kept on about 30
                                // of 100 calls. "x:100" is always kept and "x:0" never is. A
                                // malformed entry is skipped by the inner catch without affecting
                                // the others.
                                for (int i = 0; i < entries.length(); i++) {
                                    try {
                                        String entry = entries.getString(i);
                                        if (entry.contains(":")) {
                                            // "name:percent" entries are kept with the given probability
                                            String[] parts = TextUtils.split(entry, ":");
                                            int percent = Integer.parseInt(parts[1].trim());
                                            int bound = 100;
                                            if (new Random().nextInt(bound) + 1 <= percent) {
                                                selected.put(parts[0].trim());
                                            }
                                        } else {
                                            selected.put(entry);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Kept names are written back as a JSON array in their remote
                                // sequence.
                                adOrder = selected.toString();
                            } else {
                                adOrder = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any JSON error discards the remote order, so the default order is
                            // used instead.
                            adOrder = null;
                        }
                    } else {
                        adOrder = null;
                    }

                    // The default order has five entries, and a locale whose language is "ru" puts
                    // a sixth entry in front of them.
                    if (TextUtils.isEmpty(adOrder)) {
                        JSONArray defaultOrder = new JSONArray();
                        try {
                            Resources resources = activity.getResources();
                            Configuration configuration = resources.getConfiguration();
                            Locale locale = configuration.locale;
                            String language = locale.getLanguage();
                            if (language.equals("ru")) {
                                defaultOrder.put("vk");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        defaultOrder.put("a-v-h");
                        defaultOrder.put("f-v-h");
                        defaultOrder.put("a-v-m");
                        defaultOrder.put("a-v-r");
                        defaultOrder.put("mop");
                        adOrder = defaultOrder.toString();
                    }
                    // Both branches pass the chosen order string and the configurations to
                    // BaseFragment.applyAdOrder before the configurations join the request list.
                    BaseFragment.applyAdOrder(adOrder, adConfigs);
                } else {
                    BaseFragment.applyAdOrder(adOrder, adConfigs);
                }
                adviewList.addAll(adConfigs);
            }

            Context context = activity.getApplicationContext();
            ad.activity = activity;
            ad.finished = false;
            ad.errorMessage = "";
            adlistener.AdFullListener adListener = adviewList.listener;
            if (adListener == null) {
                throw new IllegalArgumentException("VideoAD:requestList.getADListener() == null, please check.");
            } else if (!(adListener instanceof adlistener.RewardedAdListener)) {
                throw new IllegalArgumentException("VideoAD:requestList.getADListener() type error, please check.");
            } else {
                // The controller's index is reset to 0 and it gets the listener and request list
                // before any load is attempted.
                ad.index = 0;
                ad.listener = (adlistener.RewardedAdListener) adListener;
                ad.requestList = adviewList;
                // On low memory no ad is requested. The list's listener receives an AdError with
                // code 1; in the request listener above this resets isLoading, calls onError and
                // releases. The controller is then unhooked.
                if (memory.MemoryMonitor.getInstance().isLowMemory(context)) {
                    AdError lowMemoryError = new AdError("Free RAM Low, can't load ads.", 1);
                    if (ad.listener != null) {
                        ad.listener.onAdFailed(lowMemoryError);
                    }
                    ad.listener = null;
                    ad.activity = null;
                } else {
                    ad.loadAd(ad.nextConfig());
                }
                // Stamped on the low-memory path too, so the request-interval check counts from
                // this attempt.
                this.requestTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Destroys the adapter and unhooks the controller but keeps the ad object itself. callback and
     * the static instance are cleared, so the next getInstance creates a new loader.
     */
    public void release(Activity activity) {
        if (ad != null) {
            mediation.AdCallbacks AdCallbacks = ad.adapter;
            if (AdCallbacks != null)
                AdCallbacks.destroy(activity);

            ad.listener = null;
            ad.activity = null;
        }
        this.callback = null;
        VideoAdLoader.instance = null;
    }

    /**
     * Results of one load. onReady can come from the cached-ad shortcut in load or from a fresh
     * load.
     */
    public interface VideoAdLoadListener {
        public void onReady(Context ctx);

        public void onError(Context ctx);

        public void onClosed(Context ctx);

        public void onRewarded(Context ctx);
    }

}
