// Stand-in for the service-keeper library's drawable ids (not in the first commit): the small
// icon of the watchdog's foreground notification.
package app.lib.keeper;

import zalledex.armworkoutformen.armexercises.R;

public final class KeeperDrawables {
    public static final int sk_icon = R.drawable.sk_icon;

    private KeeperDrawables() {
    }
}
