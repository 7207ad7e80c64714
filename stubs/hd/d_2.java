package hd;

/**
 * Stand-in for Firebase Installations under its shrunk name (hd.d_2), as the R8-merged runnable
 * app.dialog.DelayedUiUpdater calls it: m is its class lock and c(forceRefresh) would register or
 * refresh this install with Firebase. Firebase is not in the build, so c does nothing.
 */
public final class d_2 {

    public static final Object m = new Object();

    public void c(boolean forceRefresh) {
    }
}
