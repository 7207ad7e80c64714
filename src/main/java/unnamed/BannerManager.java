package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.pelronix.tips.ads.BannerAdManager;

/**
 * The banner ad of the exercise info screen, over the tips screens' banner manager: loadBanner
 * asks for a banner, showBanner puts a loaded one into the container (false when none is loaded),
 * and the callback hears of a banner that loads later.
 */
public class BannerManager extends BannerAdManager {

    public interface Callback {
        void onLoaded();
    }

    private static BannerManager instance;

    private Callback callback;

    public static synchronized BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public void loadBanner(Activity activity, ViewGroup container) {
        load(activity);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean showBanner(Activity activity, ViewGroup container) {
        return showAd(activity, container, callback);
    }
}
