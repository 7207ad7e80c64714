/*
 * Behaves exactly as LevelAdBackCallback. A shown ad logs an ad_int_new_show event and records the
 * day position in the host's pendingIndex. When no ad was shown, that day starts straight away
 * through startDay.
 */
package app.level;

import android.app.Activity;

import adloader.AdLoader;
import analytics.Analytics;
import app.fit.CountryResolver;
import adtimer.AdTimer;

public final class LevelAdBackRetryCallback implements AdLoader.LoadResultCallback {
    public final IndexTypePagesFragment host;
    public final int position;

    public LevelAdBackRetryCallback(IndexTypePagesFragment indexTypePagesFragment, int position) {
        this.host = indexTypePagesFragment;
        this.position = position;
    }

    @Override // adloader.AdLoader.LoadResultCallback
    public final void onResult(boolean shown) {
        IndexTypePagesFragment indexTypePagesFragment = this.host;
        int position = this.position;
        if (shown) {
            Activity activity = indexTypePagesFragment.getMActivity();
            long time = System.currentTimeMillis() - AdTimer.startTime;
            StringBuilder builder = new StringBuilder();
            builder.append(CountryResolver.INSTANCE.getCountryCode(activity));
            builder.append("&back&");
            // Integer division drops the remainder, so 3999 ms since AdTimer.startTime is logged
            // as 3.
            builder.append(time / 1000);
            String string = builder.toString();
            Analytics.logEvent(activity, "ad_int_new_show", string);
            indexTypePagesFragment.pendingIndex = position;
        } else {
            indexTypePagesFragment.startDay(position);
        }
    }
}
