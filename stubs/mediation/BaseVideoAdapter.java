/*
 * Stand-in for the maker's ad mediation SDK (not served here). Called members only.
 */
package mediation;

import android.app.Activity;
import android.content.Context;

import params.AdParams;

/** A network adapter for rewarded video, driven by the mediation SDK. */
public abstract class BaseVideoAdapter implements AdCallbacks {
    public abstract void onPause(Context context);

    public abstract void onResume(Context context);

    public abstract String getDescription();

    public abstract void load(Activity activity, AdParams request, AdCallbacks.MediationListener callback);

    public abstract boolean isLoaded();

    public abstract boolean show(Activity activity);

    @Override
    public boolean isReady() {
        return isLoaded();
    }

    /** The ad unit id as logs show it: its last 4 characters after "***". */
    public String formatId(String adUnitId) {
        if (adUnitId == null || adUnitId.length() <= 4) {
            return adUnitId;
        }
        return "***" + adUnitId.substring(adUnitId.length() - 4);
    }
}
