/*
 * Stand-in for an ad source of the maker's ad mediation SDK (not served here): the adapter class
 * that serves it, its key and its request parameters.
 */
package adconfig;

import com.google.android.gms.internal.ads.pr;

public class AdConfig {
    public final String className;
    public final String key;
    public final pr params;

    public AdConfig(String className, String key, pr params) {
        this.className = className;
        this.key = key;
        this.params = params;
    }
}
