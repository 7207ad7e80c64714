/*
 * Runnable started on a new thread after the certificate hash check fails; it calls
 * releaseAfterDelay only when ApiBridge.guardValue() is zero or less.
 */
package zalledex.armworkoutformen.armexercises.ui.activity.guide;

import channel.ApiBridge;

public final class NewGuideActivity$1 implements Runnable {
    public static void runGuarded() {
        if (ApiBridge.guardValue() <= 0) {
            NewGuideActivity.releaseAfterDelay();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        runGuarded();
    }
}
