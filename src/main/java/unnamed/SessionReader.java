package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * State of the current app session for the ad screens: whether a workout was already started
 * (adShown), whether full-screen ads may show, the screens that host the banner and card ads, and
 * who to tell when the progress was reset.
 */
public class SessionReader {

    public interface Listener {
        void notifyReady();
    }

    private static SessionReader instance;

    /** true once the first workout of this session was started */
    public static boolean adShown = false;
    public static Activity activeBannerActivity;
    public static Activity activeCardActivity;

    public boolean adEnabled = true;
    public Listener listener;

    public static synchronized SessionReader get(Context context) {
        if (instance == null) {
            instance = new SessionReader();
        }
        return instance;
    }

    /**
     * Forgets the listener and the ad screens of this session.
     */
    public void reset() {
        listener = null;
        activeBannerActivity = null;
        activeCardActivity = null;
    }
}
