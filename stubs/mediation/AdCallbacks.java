/*
 * Stand-in for the network adapter of the maker's ad mediation SDK (not served here): the part
 * that a controller holds for a loaded ad and destroys when the ad is released.
 */
package mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import common.AdError;

public interface AdCallbacks {
    void destroy(Activity activity);

    /** Whether the loaded ad can be shown now. */
    default boolean isReady() {
        return false;
    }

    /** What an adapter tells the SDK about its ad. */
    interface MediationListener {
        void onAdLoaded(Context context, View adView);

        void onAdLoadFailed(Context context, AdError error);

        void onAdClicked(Context context);

        void onAdShown(Context context);

        void onAdClosed(Context context);

        void onRewarded(Context context);

        /** The ad was seen; adapters of banner and native ads tell this. */
        default void onAdImpression(Context context) {
        }

        /** The ad opened an overlay; banner adapters tell this. */
        default void onAdOpened(Context context) {
        }
    }
}
