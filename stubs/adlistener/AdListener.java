/*
 * Stand-in for the ad listener of the maker's ad mediation SDK (not served here).
 */
package adlistener;

import android.content.Context;

import app.permission.guide.GuideConfigProvider;

public interface AdListener extends AdFullListener {
    void onAdClosed(Context context);

    void onAdLoaded(Context context, GuideConfigProvider info);
}
