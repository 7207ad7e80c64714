package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * The banner ad of the legacy LW screens, over the tips screens' banner manager: loadAd asks for a
 * banner and puts a loaded one into the container. Without a fill the container stays empty.
 */
public class BannerAdManager extends com.pelronix.tips.ads.BannerAdManager {

    private static BannerAdManager instance;

    public static synchronized BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    /** Nothing to prepare: the ad controller is made by each load. */
    public void init(Context context) {
    }

    public void loadAd(Activity activity, ViewGroup container) {
        load(activity);
        showAd(activity, container, null);
    }

    /** The banner shown has no timers of its own to pause or resume. */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy(Context context) {
        destroy();
    }
}
