package app.level;

import android.app.Activity;

import app.ads.AdLoader;
import app.analytics.EventLogger;
import app.fit.CountryResolver;
import app.track.TimeRecorder;

public final class LevelAdBackCallback implements AdLoader.LoadResultCallback {
    public final IndexTypePagesFragment host;
    public final int position;

    public LevelAdBackCallback(IndexTypePagesFragment indexTypePagesFragment, int position) {
        this.host = indexTypePagesFragment;
        this.position = position;
    }

    @Override // app.ads.AdLoader.LoadResultCallback
    public final void onResult(boolean shown) {
        IndexTypePagesFragment indexTypePagesFragment = this.host;
        int position = this.position;
        // A shown ad defers the day: only pendingIndex is set and startDay is not called. If no ad
        // was shown, the day starts at once.
        if (shown) {
            Activity activity = indexTypePagesFragment.getMActivity();
            long time = System.currentTimeMillis() - TimeRecorder.startTime;
            StringBuilder builder = new StringBuilder();
            builder.append(CountryResolver.INSTANCE.getCountryCode(activity));
            builder.append("&back&");
            // Whole seconds since TimeRecorder.startTime; for example, 65432 ms gives a label such
            // as the country code followed by &back&65.
            builder.append(time / 1000);
            String string = builder.toString();
            EventLogger.log(activity, "ad_int_new_show", string);
            indexTypePagesFragment.pendingIndex = position;
        } else {
            indexTypePagesFragment.startDay(position);
        }
    }
}
