/*
 * Stand-in for the maker's ad mediation SDK (not served here). Called members only.
 */
package tracker;

import android.content.Context;

/** Counts full-screen ads that are on screen now and were shown in this run. */
public final class AdShowTracker {
    private static final AdShowTracker INSTANCE = new AdShowTracker();

    private int showing;
    private int shown;

    private AdShowTracker() {
    }

    public static AdShowTracker getInstance() {
        return INSTANCE;
    }

    /** No device is registered as a test device with the stand-in SDK. */
    public static boolean isTestDevice(Context context) {
        return false;
    }

    public synchronized void onShow(Context context) {
        showing++;
        shown++;
    }

    public synchronized void onDismiss(Context context) {
        if (showing > 0) {
            showing--;
        }
    }

    public synchronized boolean isShowing() {
        return showing > 0;
    }

    public synchronized int getShownCount() {
        return shown;
    }
}
