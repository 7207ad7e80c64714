package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.ff_2;

/** The legacy screens' ad setting: a banner is shown to a user who has not bought premium. */
public final class SettingsUtils {
    private SettingsUtils() {
    }

    public static boolean shouldShowBannerAd(Context context) {
        return ff_2.k();
    }
}
