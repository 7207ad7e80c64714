package dialogs;

import android.app.Activity;
import android.app.Dialog;

/** Shows a screen's dialog while the screen is still alive. */
public final class RewardedAdManager {
    private RewardedAdManager() {
    }

    public static void show(Activity activity, Dialog dialog) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }
}
