/*
 * Manages the interstitial ad held in the shared rewarded cache for the exercise screen. When run
 * and the ff_2.k() gate passes, it keeps a loaded ad until its expiry window ends and keeps an
 * unfinished request until the request interval ends. Otherwise it releases the old controller and
 * starts a new load. The cache's closeTime and loadTime timestamps drive both windows.
 */
package app.listener;

import zalledex.armworkoutformen.armexercises.ui.activity.exercises.ExerciseActivity;

import com.google.android.gms.internal.ads.ff_2;
import com.google.android.gms.internal.ads.na_2;
import com.google.android.gms.internal.ads.zm1;
import com.google.android.gms.internal.ads.zq1;

import adlist.AdCallbackList;
import adplacement.AdPlacement;
import adcontrol.AdController;
import app.ads.RewardedCache;
import app.ads.RewardedCacheListener;
import config.RemoteConfig;
import permission.guide.UnitConverter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class InterstitialAdLoader implements Runnable {
    public final ExerciseActivity exerciseActivity;

    @Override
    public final void run() {
        ExerciseActivity exerciseActivity = this.exerciseActivity;
        int defaultCode = ExerciseActivity.defaultCode;
        Intrinsics.checkNotNullParameter(exerciseActivity, "this$0");
        RewardedCache cache = RewardedCache.getInstance();
        Objects.requireNonNull(cache);
        if (ff_2.k()) {
            AdController ad = cache.ad;
            int one = 1;
            int valid;
            // A loaded ad stays usable until the remote expiry time has passed
            if (ad != null && ad.isLoaded()) {
                long elapsed = System.currentTimeMillis() - cache.closeTime;
                String s = RemoteConfig.getString("ad_expired_time", "1800000");
                // A null or empty remote value falls back to 1800000 ms (30 minutes). For example,
                // an ad closed 10 minutes ago gives 600000 <= 1800000, so it stays valid. A
                // non-numeric value makes parseLong throw.
                if (elapsed <= (s != null && (s.length() == 0 ? 1 : 0) == 0 ? Long.parseLong(s) : Long.parseLong("1800000"))) {
                    valid = 1;
                } else {
                    cache.release(exerciseActivity);
                    valid = 0;
                }
            } else {
                valid = 0;
            }
            if (valid == 0) {
                // Drop a pending request that is older than the remote request interval
                if (cache.loadTime != 0L) {
                    long elapsed = System.currentTimeMillis() - cache.loadTime;
                    String s = RemoteConfig.getString("ad_request_interval", "1800000");
                    // Uses the same fallback as the expiry check. Once past the interval, the old
                    // request is released and replaced.
                    if (elapsed > (s != null && (s.length() != 0 ? 0 : one) == 0 ? Long.parseLong(s) : Long.parseLong("1800000"))) {
                        cache.release(exerciseActivity);
                    } else if (ad != null && !ad.isLoaded()) {
                        // A request is still pending within the interval; keep it. A failed or
                        // closed ad was released (cache.ad is null), so a new one is requested.
                        return;
                    }
                }
                AdCallbackList callbacks = new AdCallbackList(new RewardedCacheListener(cache, exerciseActivity));
                // cache.ad is set before load starts, so a later run sees a not-yet-loaded
                // controller and waits while still within the interval.
                AdController controller = cache.ad = new AdController();
                // Requests are built for the AD_INTERSTITIAL placement across several ad unit ids
                // and handed to the controller as one list.
                callbacks.addAll(UnitConverter.buildRequests(exerciseActivity, ff_2.h(), new AdPlacement("AD_INTERSTITIAL"), new zq1(false), new zm1(exerciseActivity, "ca-app-pub-0000000000000000/0000000001"), new na_2(exerciseActivity, "/0000000000/placeholder_ad_unit"), new zm1(exerciseActivity, "ca-app-pub-0000000000000000/0000000002"), new zm1(exerciseActivity, "ca-app-pub-0000000000000000/0000000003")));
                controller.load(exerciseActivity, callbacks);
                // loadTime is stamped once the request is sent; it starts the request-interval
                // window checked on later runs.
                cache.loadTime = System.currentTimeMillis();
            }
        }
    }

    public InterstitialAdLoader(ExerciseActivity exerciseActivity) {
        this.exerciseActivity = exerciseActivity;
    }
}
