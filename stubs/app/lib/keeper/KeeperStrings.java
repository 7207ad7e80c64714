// Stand-in for the service-keeper library's string ids (not in the first commit): the action of
// the watchdog's period broadcast, which WatcherPeriodReceiver hears.
package app.lib.keeper;

import zalledex.armworkoutformen.armexercises.R;

public final class KeeperStrings {
    public static final int sk_period_receiver = R.string.sk_period_receiver;

    private KeeperStrings() {
    }
}
