package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AccountHelper;

import app.backup.AppContextHolder;
import app.preferences.UserStatePrefs;

import timber.log.Timber;

/**
 * The app's upgrade step (AppUpgradeReceiver, action UPGRADE_APP): where the version stored in the
 * user state is older than the running one, the running version is stored, as App does for an
 * upgrading user at start. A first run (no version stored) is left to App.
 */
public final class AppUpgrader {

    private AppUpgrader() {
    }

    public static void upgrade() {
        Context context = AppContextHolder.getContext();
        int version = AccountHelper.getVersionCode(context, context.getPackageName(), 0, 2);
        int appVersion = UserStatePrefs.INSTANCE.getAppVersion();
        if (appVersion != -1 && appVersion != version) {
            UserStatePrefs.INSTANCE.setAppVersion(version);
            Timber.tag("UserState").d("Upgrade user: " + appVersion + " -> " + version);
        }
    }
}
