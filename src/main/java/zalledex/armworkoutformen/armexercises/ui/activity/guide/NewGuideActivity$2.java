/*
 * Runnable started after the install-path check fails; it calls releaseAfterDelayAgain only when
 * StringBridge.guardValue() is negative.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.guide;

import channel.StringBridge;

public final class NewGuideActivity$2 implements Runnable {
    public static void runGuarded() {
        if (StringBridge.guardValue() < 0) {
            NewGuideActivity.releaseAfterDelayAgain();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        runGuarded();
    }
}
