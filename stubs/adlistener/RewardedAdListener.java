/*
 * Stand-in for the rewarded ad listener of the maker's ad mediation SDK (not served here).
 */
package adlistener;

import android.content.Context;

import app.permission.guide.GuideConfigProvider;

public interface RewardedAdListener extends AdListener {
    void onAdRewarded(Context context, GuideConfigProvider info);
}
