package hd;

/**
 * Stand-in for Firebase Installations under its shrunk name (hd.d_2), as the R8-merged runnable
 * app.dialog.DelayedUiUpdater calls it: lock is its class lock and doRegistrationOrRefresh(forceRefresh) would register or
 * refresh this install with Firebase. Firebase is not in the build, so it does nothing.
 */
public final class d_2 {

    public static final Object lock = new Object();

    public void doRegistrationOrRefresh(boolean forceRefresh) {
    }
}
