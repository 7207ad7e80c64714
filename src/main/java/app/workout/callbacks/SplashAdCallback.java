/*
 * Handles the splash screen's ad result and, separately, load-more requests from the step detail
 * list. The target is cast per method, to SplashActivity or StepDetailActivity, so the host passed
 * to the constructor must match the callback that will fire.
 */
package app.workout.callbacks;

import adloader.AdLoader;

import adtimer.AdTimer;

import analytics.Analytics;

import zalledex.armworkoutformen.armexercises.ui.SplashActivity;
import zalledex.armworkoutformen.armexercises.ui.activity.report.StepDetailActivity;

import com.zaldadex.workout.base.BaseActivity;
import app.fit.CountryResolver;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAdCallback implements AdLoader.LoadResultCallback, BaseQuickAdapter.RequestLoadMoreListener {
    public final Object target;

    public SplashAdCallback(BaseActivity host) {
        this.target = host;
    }

    @Override
    public void onResult(boolean adFree) {
        SplashActivity activity = (SplashActivity) this.target;
        boolean mainLaunched = SplashActivity.mainLaunched;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A true result only sets goMainPending and logs the show event with detail
        // country&main&seconds; no navigation happens here. A false result navigates at once: to
        // the new-user guide when the static showGuideOnAdClose is set, and to the main screen
        // otherwise.
        if (adFree) {
            activity.goMainPending = true;
            long elapsedSeconds = (System.currentTimeMillis() - AdTimer.startTime) / 1000L;
            StringBuilder detailBuilder = new StringBuilder();
            detailBuilder.append(CountryResolver.INSTANCE.getCountryCode(activity));
            detailBuilder.append("&main&");
            detailBuilder.append(elapsedSeconds);
            String detail = detailBuilder.toString();
            Intrinsics.checkNotNullParameter(detail, "detail");
            Analytics.logEvent(activity, "ad_int_new_show", detail);
        } else if (SplashActivity.showGuideOnAdClose) {
            activity.goToNewUserGuide();
        } else {
            activity.goToMain();
        }

    }

    @Override
    public void onLoadMoreRequested() {
        StepDetailActivity activity = (StepDetailActivity) this.target;
        int defaultIndex = StepDetailActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Each request asks the activity for the next batch of weeks.
        activity.loadMoreWeeks();
    }
}
