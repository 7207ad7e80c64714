/*
 * Decides what happens to a tapped day after an interstitial ad attempt. When an ad was shown, it
 * logs an ad_int_new_show event labeled with the country code, the word back and whole seconds
 * since AdTimer.startTime. It then stores the position in the host's pendingIndex. When no ad was
 * shown, the day is opened at once through startDay.
 */
package app.level;

import android.app.Activity;

import adloader.AdLoader;
import analytics.Analytics;
import app.fit.CountryResolver;
import adtimer.AdTimer;

public final class LevelAdBackCallback implements AdLoader.LoadResultCallback {
    public final IndexTypePagesFragment host;
    public final int position;

    public LevelAdBackCallback(IndexTypePagesFragment indexTypePagesFragment, int position) {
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
            // Whole seconds since AdTimer.startTime; for example, 65432 ms gives a label such
            // as the country code followed by &back&65.
            builder.append(time / 1000);
            String string = builder.toString();
            Analytics.logEvent(activity, "ad_int_new_show", string);
            // On this path startDay is not called; the position is only recorded on the host.
            indexTypePagesFragment.pendingIndex = position;
        } else {
            indexTypePagesFragment.startDay(position);
        }
    }
}
