package app.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Holds the one rewarded video controller of the unlock flow, when it was loaded and requested,
 * and the callback its events go to.
 */
public final class RewardedAdManager {

    /** What the rewarded video of the unlock flow reports. */
    public interface RewardedCallback {
        void onAdClosed(Context context);

        void onAdLoaded(Context context);

        void onAdFailed(Context context);
    }

    private static RewardedAdManager instance;

    public RewardedCallback callback;
    public adcontrol.AdController adController;
    public long lastLoadTime;
    public long lastRequestTime;

    public static synchronized RewardedAdManager getInstance() {
        if (instance == null) {
            instance = new RewardedAdManager();
        }
        return instance;
    }

    /** Destroys the controller's adapter and drops the controller. */
    public void release(Activity activity) {
        if (adController != null) {
            mediation.AdCallbacks adapter = adController.adapter;
            if (adapter != null) {
                adapter.destroy(activity);
            }
            adController.listener = null;
            adController.activity = null;
            adController = null;
        }
    }
}
