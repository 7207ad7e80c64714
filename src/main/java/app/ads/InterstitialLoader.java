/*
 * Runs a fallback chain for showing a full-screen ad behind a loading dialog: step 0 tries an
 * interstitial, step 1 a rewarded video, and any later step gives up and reports true. loadAndShow
 * opens the dialog, arms a 40-second timeout and dispatches on the static loadStep. A timeout or
 * an interstitial failure increments loadStep and calls loadAndShow again, so control walks down
 * the chain. The static timeoutHandler and loadStep, the dialog in WorkoutBackup and the callbacks
 * on both manager singletons are shared by all wrappers, and each ending event cancels the timeout
 * and clears them.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import zalledex.armworkoutformen.armexercises.R;

import com.google.android.gms.internal.ads.ff_2;
import com.google.android.gms.internal.ads.na_2;
import com.google.android.gms.internal.ads.zm1;
import com.google.android.gms.internal.ads.zq1;

import config.RemoteConfig;
import adcontrol.AdController;
import adcontrol.InterstitialController;
import adlist.AdCallbackList;
import adloader.AdLoader;
import adloader.InterstitialAdapter;
import adplacement.AdPlacement;
import app.selviren.WorkoutBackup;
import permission.guide.UnitConverter;

public final class InterstitialLoader {

    public static final InterstitialLoader INSTANCE = new InterstitialLoader();
    /**
     * Set true once LoadCallbackWrapper handles a load in an activity or CallbackAdapter receives
     * a true result, and set false when either ad type closes.
     */
    public static boolean adClosed;
    // 0: interstitial, 1: rewarded video, anything else: give up
    public static int loadStep;
    /**
     * Holds the single pending timeout for the current chain; callbacks null it after removing its
     * messages, so a late timeout cannot advance loadStep.
     */
    public static Handler timeoutHandler;

    /**
     * Passing true for recursive restarts the chain at step 0; the internal retries pass false so
     * that the incremented loadStep is kept.
     */
    public final void loadAndShow(
            Activity activity,
            InterstitialManager.InterstitialCallback callback,
            AdLoader.LoadResultCallback resultCallback,
            boolean recursive
    ) {
        ResetCancelListener cancel = ResetCancelListener.INSTANCE;

        // A dialog left from an earlier attempt is dismissed before a new one is shown, so a retry
        // replaces dialogs instead of stacking them; failures here are only logged and the load
        // still goes ahead.
        try {
            ProgressDialog pd = WorkoutBackup.progressDialog;
            if (pd != null) {
                try {
                    if (pd != null)
                        pd.dismiss();
                    WorkoutBackup.progressDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            WorkoutBackup.progressDialog = ProgressDialog.show(
                    activity, null,
                    activity.getString(R.string.loading));
            if (WorkoutBackup.progressDialog != null) {
                WorkoutBackup.progressDialog.setCancelable(true);
            }
            if (WorkoutBackup.progressDialog != null) {
                WorkoutBackup.progressDialog.setOnCancelListener(
                        new DismissingCancelListener(cancel));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The message is posted on the main looper with what=1, the only code TimeoutHandler acts
        // on. After 40000 ms (40 s) with no callback removing it, loadStep goes up by one. For
        // example, a stalled interstitial at step 0 moves on to the rewarded step 1, and a second
        // stall reaches step 2, which ends the chain.
        timeoutHandler = new TimeoutHandler(activity, callback,
                resultCallback, Looper.getMainLooper());
        timeoutHandler.sendEmptyMessageDelayed(1, 40000);

        if (recursive) {
            loadStep = 0;
        }

        switch (loadStep) {
            case 0:
                // The interstitial result comes back through LoadCallbackWrapper, which shows the
                // ad on load or moves to step 1 on failure.
                InterstitialManager manager = InterstitialManager.getInstance();
                manager.load(activity, new LoadCallbackWrapper(
                        callback, activity, resultCallback));
                break;
            case 1:
                RewardedAdManager rvm = RewardedAdManager.getInstance();
                // The callback is installed before the availability check, so a reused ad is
                // reported through the same wrapper as a freshly loaded one.
                rvm.callback = new RequestCallbackWrapper(resultCallback);
                // When ff_2.k() returns false, nothing is requested here; only the armed timeout
                // moves the chain on, reaching the give-up step 40 seconds later.
                if (ff_2.k()) {
                    // A loaded rewarded ad is reused until it expires
                    boolean loaded;
                    AdController current = rvm.adController;
                    if (current != null && current.isLoaded()) {
                        // ad_expired_time is read as milliseconds, and 1800000 (30 minutes) is
                        // used when the value is absent or empty. An ad loaded 20 minutes ago is
                        // shown at once, while one loaded 40 minutes ago is released and requested
                        // again. A non-numeric value would throw NumberFormatException.
                        long elapsed = System.currentTimeMillis() - rvm.lastLoadTime;
                        String expiredTime = RemoteConfig.getString("ad_expired_time", "1800000");
                        if (elapsed <= (expiredTime != null && expiredTime.length() != 0
                                ? Long.parseLong(expiredTime) : Long.parseLong("1800000"))) {
                            loaded = true;
                            rvm.callback.onAdLoaded(activity);
                        } else {
                            rvm.release(activity);
                            loaded = false;
                        }
                    } else {
                        loaded = false;
                    }
                    if (!loaded) {
                        // A first request, with lastRequestTime still 0, skips this check.
                        // Otherwise, a last request older than ad_request_interval (30 minutes by
                        // default) releases the manager's state before the new request replaces
                        // the controller.
                        if (rvm.lastRequestTime != 0L) {
                            long elapsed = System.currentTimeMillis() - rvm.lastRequestTime;
                            String requestInterval = RemoteConfig.getString("ad_request_interval", "1800000");
                            if (elapsed > (requestInterval != null && requestInterval.length() != 0
                                    ? Long.parseLong(requestInterval) : Long.parseLong("1800000"))) {
                                rvm.release(activity);
                            }
                        }
                        // Events from the new controller reach RewardedListenerAdapter, and the
                        // request list is built for placement I_Video from four unit entries
                        // through UnitConverter.buildRequests.
                        AdCallbackList requests = new AdCallbackList(new RewardedListenerAdapter(rvm, activity));
                        AdController controller = rvm.adController = new AdController();
                        requests.addAll(UnitConverter.buildRequests(activity, ff_2.h(), new AdPlacement("I_Video"),
                                new zq1(false),
                                new zm1(activity, "YOUR_ADMOB_VIDEO_UNIT_ID_1"),
                                new na_2(activity, "YOUR_AD_MANAGER_VIDEO_UNIT_ID"),
                                new zm1(activity, "YOUR_ADMOB_VIDEO_UNIT_ID_2"),
                                new zm1(activity, "YOUR_ADMOB_VIDEO_UNIT_ID_3")));
                        controller.load(activity, requests);
                        rvm.lastRequestTime = System.currentTimeMillis();
                    }
                }
                break;
            // Reached at step 2 or beyond: the result callback receives true, loadStep is reset
            // for the next chain and all shared state is cleared.
            default:
                if (resultCallback != null)
                    resultCallback.onResult(true);
                loadStep = 0;
                dismissAll();
                break;
        }
    }

    /**
     * Tears down the shared state in the same order the callbacks use. The timeout goes first so
     * no further step fires, then both manager callbacks, then the dialog, whose dismiss errors
     * are only logged.
     */
    public final void dismissAll() {
        if (timeoutHandler != null)
            timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler = null;
        InterstitialManager manager = InterstitialManager.getInstance();
        manager.callback = null;
        RewardedAdManager rvmManager = RewardedAdManager.getInstance();
        rvmManager.callback = null;
        try {
            ProgressDialog pd = WorkoutBackup.progressDialog;
            if (pd != null) {
                pd.dismiss();
            }
            WorkoutBackup.progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class TimeoutHandler extends Handler {
        public final Activity activity;
        public final InterstitialManager.InterstitialCallback callback;
        public final AdLoader.LoadResultCallback resultCallback;

        public TimeoutHandler(Activity activity, InterstitialManager.InterstitialCallback callback,
                              AdLoader.LoadResultCallback resultCallback,
                              Looper looper) {
            super(looper);
            this.activity = activity;
            this.callback = callback;
            this.resultCallback = resultCallback;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                InterstitialLoader.loadStep = InterstitialLoader.loadStep + 1;
                InterstitialLoader.INSTANCE.loadAndShow(activity,
                        callback, resultCallback, false);
            }
        }
    }

    /**
     * Wraps the caller's interstitial callback so that loading, failing and closing also drive the
     * chain. A load shows the ad, a failure falls back to the next step, and a close clears all
     * shared state.
     */
    public static final class LoadCallbackWrapper implements InterstitialManager.InterstitialCallback {
        public final InterstitialManager.InterstitialCallback callback;
        public final Activity activity;
        public final AdLoader.LoadResultCallback resultCallback;

        public LoadCallbackWrapper(InterstitialManager.InterstitialCallback callback, Activity activity,
                                   AdLoader.LoadResultCallback resultCallback) {
            this.callback = callback;
            this.activity = activity;
            this.resultCallback = resultCallback;
        }

        @Override
        public void onAdLoaded(Context context) {
            // Only an Activity context can host the ad; with any other context the show is
            // skipped, and only the caller's callback and the timeout cleanup run.
            if (context instanceof Activity) {
                InterstitialManager manager = InterstitialManager.getInstance();
                Activity hostActivity = (Activity) context;
                // Shows the loaded interstitial, or reports a failure when none is ready
                if (ff_2.k()) {
                    InterstitialController controller = manager.controller;
                    if (controller != null) {
                        InterstitialAdapter adapter = controller.adapter;
                        if (adapter != null ? adapter.isLoaded() : false) {
                            manager.pending = false;
                            InterstitialController current = manager.controller;
                            InterstitialAdapter currentAdapter = current.adapter;
                            if (currentAdapter != null && currentAdapter.isLoaded()) {
                                current.adapter.show(hostActivity);
                            }
                        } else {
                            // manager.callback must be set whenever no ad is ready, because its
                            // onAdFailed is called here without a null check.
                            manager.callback.onAdFailed(hostActivity);
                        }
                    } else {
                        manager.callback.onAdFailed(hostActivity);
                    }
                } else {
                    manager.callback.onAdFailed(hostActivity);
                }
                InterstitialLoader.adClosed = true;
            }
            if (callback != null)
                callback.onAdLoaded(context);
            if (timeoutHandler != null)
                timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }

        @Override
        public void onAdClosed(Context context) {
            if (callback != null)
                callback.onAdClosed(context);

            InterstitialLoader.adClosed = false;

            // A close ends the chain by clearing the timeout, both manager callbacks and the
            // dialog. loadStep keeps its value until a call with recursive true or the give-up
            // step resets it.
            if (timeoutHandler != null)
                timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;

            InterstitialManager manager = InterstitialManager.getInstance();

            manager.callback = null;

            RewardedAdManager rvm = RewardedAdManager.getInstance();
            rvm.callback = null;

            try {
                ProgressDialog pd = WorkoutBackup.progressDialog;
                if (pd != null) {
                    pd.dismiss();
                }
                WorkoutBackup.progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdFailed(Context context) {
            if (callback != null)
                callback.onAdFailed(context);

            if (timeoutHandler != null)
                timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;

            // A failed interstitial moves straight to the next step instead of waiting for the
            // timeout. The old handler is removed first so that the step is not advanced twice.
            InterstitialLoader.loadStep++;
            InterstitialLoader.INSTANCE.loadAndShow(activity, callback, resultCallback, false);
        }

        @Override
        public void onAdClicked(Context context) {
            if (callback != null)
                callback.onAdClicked(context);
        }
    }

    /**
     * Receives the rewarded manager's events for step 1 and turns them into a boolean result for
     * the caller.
     */
    public static final class RequestCallbackWrapper implements RewardedAdManager.RewardedCallback {
        public final AdLoader.LoadResultCallback resultCallback;

        public RequestCallbackWrapper(AdLoader.LoadResultCallback resultCallback) {
            this.resultCallback = resultCallback;
        }

        @Override
        public void onAdClosed(Context context) {
            InterstitialLoader.adClosed = false;
            if (InterstitialLoader.timeoutHandler != null)
                InterstitialLoader.timeoutHandler.removeCallbacksAndMessages(null);
            InterstitialLoader.timeoutHandler = null;

            InterstitialManager.getInstance().callback = null;
            RewardedAdManager.getInstance().callback = null;
            try {
                ProgressDialog pd = WorkoutBackup.progressDialog;
                if (pd != null) {
                    pd.dismiss();
                }
                WorkoutBackup.progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdLoaded(Context context) {
            if (InterstitialLoader.timeoutHandler != null) {
                InterstitialLoader.timeoutHandler.removeCallbacksAndMessages(null);
            }
            InterstitialLoader.timeoutHandler = null;
            if (context instanceof Activity) {
                RewardedAdManager manager = RewardedAdManager.getInstance();
                Activity activity = (Activity) context;
                // CallbackAdapter forwards the final flag and, for false, also clears the timeout,
                // the callbacks and the dialog.
                CallbackAdapter result = new CallbackAdapter(resultCallback);
                if (ff_2.k()) {
                    AdController controller = manager.adController;
                    if (controller != null && controller.isLoaded()) {
                        try {
                            // A show that throws falls through, so the false result below is
                            // sent whenever no ad was shown.
                            manager.adController.show(activity, new RewardedResultWrapper(manager, result));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                result.onResult(false);
            }
        }

        @Override
        public void onAdFailed(Context context) {
            // A rewarded failure ends the chain with false instead of moving on to the give-up
            // step, which would report true.
            if (resultCallback != null)
                resultCallback.onResult(false);
            if (InterstitialLoader.timeoutHandler != null) {
                InterstitialLoader.timeoutHandler.removeCallbacksAndMessages(null);
            }
            InterstitialLoader.timeoutHandler = null;
            InterstitialManager.getInstance().callback = null;
            RewardedAdManager.getInstance().callback = null;
            try {
                    ProgressDialog pd = WorkoutBackup.progressDialog;
                    if (pd != null) {
                        pd.dismiss();
                    }
                    WorkoutBackup.progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
