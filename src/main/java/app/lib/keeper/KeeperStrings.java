package app.lib.keeper;

import zalledex.armworkoutformen.armexercises.R;

/**
 * The service keeper's strings: the action of the watchdog's period broadcast, which
 * WatcherPeriodReceiver hears.
 */
public final class KeeperStrings {
    public static final int sk_period_receiver = R.string.sk_period_receiver;

    private KeeperStrings() {
    }
}
