/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. A flag value source; it supplies nothing.
 */
package za;

public class tc_2 {
    public Object zza() {
        return null;
    }
}
