/*
 * Loads and shows a rewarded video ad for a mediation layer. load checks its arguments, records
 * the listener and config, reads flags from the config bundle, then asks AdEventReporter to
 * initialize with an InitCallback. Once initialization reports back, LoadRunnable builds the
 * request on the UI thread and calls RewardedAd.load with an AdLoadCallback, which stores the ad
 * in rewardedAd for isLoaded and show. FullScreenCallback later calls destroy to clear it. The
 * callback classes read and write listener, rewardedAd, adUnitId and testDevice directly.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.admob.card.AdEventReporter;
import admob.InitListener;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.pr;
import com.google.android.gms.internal.ads.AdLogger;
import common.AdError;
import consent.ConsentManager;
import debug.DebugConfig;
import mediation.AdCallbacks;
import mediation.BaseVideoAdapter;
import params.AdParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import tracker.AdShowTracker;

public final class RewardedVideoAdapter extends BaseVideoAdapter {
    /**
     * Prefix used in every log line and error message built by this adapter and its callbacks.
     */
    public final String tag = "AdManagerVideo";
    public pr adConfig;
    public boolean childDirected;
    public boolean skipInit;
    public AdCallbacks.MediationListener listener;
    public RewardedAd rewardedAd;
    public String adUnitId = "";
    public String commonConfig;
    /**
     * Set on each load from the debug-device and test-device checks; when true, show and the
     * full-screen callback skip the show tracker.
     */
    public boolean testDevice;

    /**
     * Bridges the initialization result back to one load call, capturing that call's adapter,
     * activity and listener and posting the actual ad request to the activity's UI thread.
     */
    public static final class InitCallback implements InitListener {

        public final RewardedVideoAdapter adapter;
        public final Activity activity;
        public final AdCallbacks.MediationListener callback;

        public InitCallback(
                RewardedVideoAdapter rewardedVideoAdapter,
                Activity activity,
                AdCallbacks.MediationListener callback
        ) {
            this.adapter = rewardedVideoAdapter;
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public final void onInitFinished(boolean initialized) {
            // Posting through runOnUiThread makes the request setup run on the activity's UI
            // thread whichever thread reports the init result.
            this.activity.runOnUiThread(new LoadRunnable(this, initialized));
        }

        public static final class LoadRunnable implements Runnable {

            public final InitCallback parent;
            public final boolean initResult;

            public LoadRunnable(InitCallback initCallback, boolean initialized) {
                this.parent = initCallback;
                this.initResult = initialized;
            }

            @Override
            public final void run() {
                // A false result fails the load through the captured callback instead of
                // requesting an ad.
                if (this.initResult) {
                    InitCallback initCallback = this.parent;
                    RewardedVideoAdapter adapter = initCallback.adapter;
                    Activity activity = initCallback.activity;
                    pr config = adapter.adConfig;
                    Context applicationContext = activity.getApplicationContext();
                    try {
                        String id = config.adUnitId;
                        if (DebugConfig.debug) {
                            Log.e("ad_log", adapter.tag + ":id " + id);
                        }
                        // The id is copied onto the adapter because getDescription and
                        // PaidEventListener read it from there.
                        adapter.adUnitId = id;
                        FullScreenCallback fullScreenCallback = new FullScreenCallback(adapter, applicationContext, activity);
                        AdRequest.Builder builder = new AdRequest.Builder();
                        // without consent for personalization, request non-personalized ads
                        if (ConsentManager.getConsentStatus(applicationContext) == ConsentStatus.NON_PERSONALIZED) {
                            Bundle bundle = new Bundle();
                            bundle.putString("npa", "1");
                            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                        }
                        boolean testDevice;
                        // Either check is enough: a device counted as debug by DebugConfig or as a
                        // test device by AdShowTracker sets testDevice to true.
                        if (!DebugConfig.isDebugDevice(applicationContext) && !AdShowTracker.isTestDevice(applicationContext)) {
                            testDevice = false;
                        } else {
                            testDevice = true;
                        }
                        adapter.testDevice = testDevice;
                        AdEventReporter.applyTestDevice(applicationContext, testDevice);
                        // The outcome arrives later through the AdLoadCallback, which also carries
                        // the FullScreenCallback to attach once an ad is available.
                        RewardedAd.load(applicationContext.getApplicationContext(), adapter.adUnitId,
                                builder.build(),
                                new AdLoadCallback(adapter, fullScreenCallback, applicationContext));
                    } catch (Throwable e) {
                        // Any throwable during setup or the load call is reported with code 1
                        // through the adapter's listener, which load set before initialization
                        // began, and then logged.
                        adapter.listener.onAdLoadFailed(
                                applicationContext,
                                new AdError(adapter.tag + ":load exception, please check log", 1)
                        );
                        AdLogger.getInstance().logError(applicationContext, e);
                    }
                } else {
                    AdCallbacks.MediationListener callback = this.parent.callback;
                    if (callback != null) {
                        callback.onAdLoadFailed(
                                this.parent.activity,
                                new AdError(this.parent.adapter.tag + ":Admob has not been inited or is initing", 1)
                        );
                    }
                }
            }

        }


    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void destroy(Activity activity) {
        try {
            RewardedAd rewardedAd = this.rewardedAd;
            if (rewardedAd != null) {
                rewardedAd.setFullScreenContentCallback(null);
            }
            // Nulling the reference makes isLoaded and show return false until another load
            // succeeds.
            this.rewardedAd = null;
            AdLogger.getInstance().log(activity, this.tag + ":destroy");
        } catch (Throwable th) {
            AdLogger.getInstance().logError(activity, th);
        }
    }

    @Override
    public String getDescription() {
        return this.tag + "@" + formatId(this.adUnitId);
    }

    @Override
    public void load(
            Activity activity,
            AdParams request,
            AdCallbacks.MediationListener callback
    ) {
        pr remoteConfig;
        AdLogger.getInstance().log(activity, tag + ":load");
        // A null callback cannot be told of the failure, so it throws; a null activity or missing
        // config is reported to the callback with code 1 and the load stops.
        if (activity == null || (remoteConfig = request.config) == null || callback == null) {
            if (callback == null) {
                throw new IllegalArgumentException(
                        tag + ":Please check MediationListener is right."
                );
            }
            callback.onAdLoadFailed(
                    activity,
                    new AdError(tag + ":Please check params is right.", 1)
            );
            return;
        }
        this.listener = callback;
        this.adConfig = remoteConfig;
        // The config's w field is read as a Bundle; without it childDirected, commonConfig and
        // skipInit keep their values from earlier loads or their defaults.
        Bundle bundle = (Bundle) remoteConfig.w;
        if (bundle != null) {
            childDirected = bundle.getBoolean("ad_for_child");
            commonConfig = ((Bundle) this.adConfig.w).getString("common_config", "");
            skipInit = ((Bundle) this.adConfig.w).getBoolean("skip_init");
        }
        if (childDirected) {
            AdClassNames.configureAdSettings();
        }
        // skipInit is passed through to the initialization, and the InitCallback continues the
        // load once it finishes.
        AdEventReporter.initialize(activity, skipInit, new InitCallback(this, activity, callback));
    }

    @Override
    public synchronized boolean isLoaded() {
        return rewardedAd != null;
    }

    @Override
    public synchronized boolean show(final Activity activity) {
        try {
            if (this.rewardedAd != null) {
                if (!testDevice) {
                    // The tracker's show is recorded before the ad plays; the matching dismiss
                    // comes from FullScreenCallback.
                    AdShowTracker.getInstance().onShow(activity);
                }
                RewardedAd rewardedAd = this.rewardedAd;
                if (rewardedAd != null) {
                    rewardedAd.show(activity, new OnUserEarnedRewardListener() {

                        @Override
                        public final void onUserEarnedReward(RewardItem reward) {
                            AdLogger.getInstance().log(
                                    activity.getApplicationContext(),
                                    tag + ":onRewarded"
                            );
                            if (listener != null) {
                                listener.onRewarded(activity.getApplicationContext());
                            }
                        }

                    });
                }
                // True means the show call was made, not that the ad appeared; display failures
                // arrive later in FullScreenCallback.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
