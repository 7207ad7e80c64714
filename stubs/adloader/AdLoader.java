/*
 * Stand-in for the ad loader of the maker's ad mediation SDK (not served here). Only the result
 * callback that the app's classes implement is called.
 */
package adloader;

public class AdLoader {

    /**
     * Told whether an ad was shown.
     */
    public interface LoadResultCallback {
        void onResult(boolean shown);
    }
}
