/*
 * Stand-in for a shrunk class of the Google Mobile Ads SDK internals (not served here) that the
 * shrinker merged into app.tts.AppUtils; ads load nothing. The app settings holder: no settings were fetched.
 */
package m9;

import com.google.android.gms.internal.ads.a90;

public class f1_2 {
    public final Object a = new Object();
    public a90 p;

    public a90 e() {
        synchronized (a) {
            return p;
        }
    }
}
