/*
 * Stand-in for the network adapter of the maker's ad mediation SDK (not served here): the part
 * that a controller holds for a loaded ad and destroys when the ad is released.
 */
package mediation;

import android.app.Activity;

public interface AdCallbacks {
    void destroy(Activity activity);

    /** Whether the loaded ad can be shown now. */
    default boolean isReady() {
        return false;
    }
}
