package app.lib.keeper;

import zalledex.armworkoutformen.armexercises.R;

/**
 * The service keeper's drawables: the small icon of the watchdog's foreground notification.
 */
public final class KeeperDrawables {
    public static final int sk_icon = R.drawable.sk_icon;

    private KeeperDrawables() {
    }
}
