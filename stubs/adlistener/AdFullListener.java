/*
 * Stand-in for the full-screen ad listener of the maker's ad mediation SDK (not served here).
 */
package adlistener;

import android.content.Context;

import app.permission.guide.GuideConfigProvider;
import common.AdError;

public interface AdFullListener {
    void onAdClicked(Context context, GuideConfigProvider info);

    void onAdFailed(AdError error);
}
